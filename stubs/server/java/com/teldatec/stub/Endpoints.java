/*
 * Stand-in for the app's backend (stubs/server): the endpoints of the app's LoanApi, AppVersionApi and
 * SslConfigApi, each answer computed from the request and the customer's stored state. The customer's
 * workflow moves through the modules in the order CustomerStateRouter expects (see next()).
 */
package com.teldatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldatec.stub.StubBackend.Reply;
import com.teldatec.stub.StubBackend.Request;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

final class Endpoints {
    /** A refused request: its HTTP status and the responseMessage the app shows. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Account {
        String id, number, ifsc, bank, type, holder;
    }

    static final class Loan {
        String accountNumber, applicationNumber, status = "DISBURSAL_PENDING", productCode;
        int principal, disbursed, rate, months, days, processingFee;
        LocalDate disbursalDate, closedDate;
        List<Documents.Row> rows;
        Account account;
        String signedFromIp;
    }

    /** One customer (by mobile number) and where the customer stands in the workflow. */
    static final class Customer {
        String phone, customerId, journeyType = "NEW_CUSTOMER_JOURNEY";
        String module = "create-customer", state = "WAITING_FOR_INPUT", status = "ALLOWED", errorMessage;
        String afterProcessing;
        long timeout;
        int polls;
        boolean eligibleToReapply, kycDone, needsVkyc;
        final Set<String> failedOnce = new HashSet<>();
        Double latitude, longitude;
        String pan, firstName, middleName, lastName, gender, dob;
        String aadhaar, captcha, photo;
        int captchaFailures, otpFailures, otpResends;
        Double faceScore;
        String email, employmentType, maritalStatus, loanPurpose;
        int incomeMin, incomeMax;
        final List<Account> accounts = new ArrayList<>();
        Loan offerAccepted;
        final List<Loan> loans = new ArrayList<>();

        String name() {
            return String.join(" ", Arrays.stream(new String[] {firstName, middleName, lastName})
                    .filter(s -> s != null && !s.isEmpty()).toArray(String[]::new));
        }

        Loan current() { return loans.isEmpty() ? null : loans.get(loans.size() - 1); }
    }

    private static final class Otp {
        final String code;
        final long expires;
        int failures;

        Otp(String code, long ttlSeconds) {
            this.code = code;
            this.expires = System.currentTimeMillis() + ttlSeconds * 1000;
        }
    }

    private static final class Session {
        String phone;
        long expires;
    }

    private static final Pattern PHONE = Pattern.compile("[6-9]\\d{9}");
    private static final Pattern PAN = Pattern.compile("[A-Z]{3}P[A-Z]\\d{4}[A-Z]");
    private static final Pattern IFSC = Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}");
    private static final Pattern ACCOUNT = Pattern.compile("\\d{9,18}");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final String[][] BANKS = {
        {"State Bank of India", "SBIN"}, {"HDFC Bank", "HDFC"}, {"ICICI Bank", "ICIC"}, {"Axis Bank", "UTIB"},
        {"Kotak Mahindra Bank", "KKBK"}, {"Punjab National Bank", "PUNB"}, {"Bank of Baroda", "BARB"},
    };
    private static final String[] FIRST = {"Aarav", "Vivaan", "Aditya", "Ananya", "Diya", "Ishaan", "Kavya", "Meera", "Rohan", "Saanvi"};
    private static final String[] GENDERS = {"MALE", "MALE", "MALE", "FEMALE", "FEMALE", "MALE", "FEMALE", "FEMALE", "MALE", "FEMALE"};
    private static final String[] MIDDLE = {"", "Kumar", "", "Prasad", "", "Lal"}, MIDDLE_F = {"", "Devi", "", "Rani", "", "Kumari"};
    private static final String[] LAST = {"Sharma", "Verma", "Iyer", "Reddy", "Patel", "Nair", "Gupta", "Singh", "Das", "Joshi"};
    private static final String[] CITIES = {"Pune, Maharashtra 411001", "Bengaluru, Karnataka 560001", "Jaipur, Rajasthan 302001",
        "Chennai, Tamil Nadu 600001", "Lucknow, Uttar Pradesh 226001"};
    private static final String[][] EMPLOYMENT = {{"SALARIED", "Salaried"}, {"SELF_EMPLOYED", "Self employed"}, {"STUDENT", "Student"}};
    private static final String[][] MARITAL = {{"SINGLE", "Single"}, {"MARRIED", "Married"}, {"DIVORCED", "Divorced"}, {"WIDOWED", "Widowed"}};
    private static final String[] PURPOSES = {"Medical", "Education", "Travel", "Home renovation", "Debt consolidation", "Other"};
    private static final int[][] INCOMES = {{0, 15000}, {15001, 25000}, {25001, 50000}, {50001, 100000}, {100001, 500000}};

    private final StubBackend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> loginOtps = new HashMap<>(), otps = new HashMap<>();
    private final Map<String, Object[]> orders = new HashMap<>();
    volatile String lastCaptcha;

    Endpoints(StubBackend backend) { this.backend = backend; }

    /** Forgets every customer, session, OTP and order (a fresh backend for the next test). */
    synchronized void reset() {
        customers.clear();
        sessions.clear();
        loginOtps.clear();
        otps.clear();
        orders.clear();
    }

    static Map<String, Object> message(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", 1);
        m.put("responseMessage", text);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static LocalDate today() { return LocalDate.parse(StubBackend.setting("today", LocalDate.now().toString())); }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    synchronized Reply handle(Request r) {
        // This stub answers api.ipify.org with a JSON object for every request, whatever its
        // query, while the public service returns the bare address as plain text unless the query
        // asks for format=json.
        if (r.host.equals("api.ipify.org")) return Reply.text("application/json", "{\"ip\":\"" + r.remoteIp + "\"}");
        if (r.host.equals("checkip.amazonaws.com")) return Reply.text("text/plain", r.remoteIp + "\n");
        if ("true".equals(StubBackend.setting("deny", "false")) && !r.path.equals("/auth/app-version")) {
            return Reply.json(403, message("Access denied"));
        }
        String route = r.method + " " + r.path;
        switch (route) {
            case "GET /auth/app-version": return appVersion();
            case "GET /auth/v2/ssl-config":
                return Reply.json(200, map("success", true, "message", "OK", "config_data", map("ssl_pin_leaf", backend.leafPin,
                        "ssl_pin_intermediate", backend.intermediatePin, "is_play_integrity_required", false)));
            case "GET /public-static-content/screens": return Reply.json(200, Content.screens(r.host));
            case "POST /auth/initiate-otp": return initiateOtp(r.json());
            case "POST /auth/submit-otp": return submitOtp(r.json());
            default:
        }
        if (r.method.equals("GET") && Content.isPage(r.path)) return Reply.text("text/html; charset=utf-8", Content.page(r.path));
        if (r.method.equals("GET") && r.path.startsWith("/images/")) {
            Reply image = Reply.text("image/png", "");
            image.body = java.util.Base64.getDecoder().decode(Documents.logoPng(r.path));
            return image;
        }
        Customer c = customer(r.token);
        JsonObject body = r.json();
        if (r.path.startsWith("/customer/work-flow-module-error/")) return moduleError(c, r.path.substring(33));
        if (r.path.startsWith("/loan/history/") && r.method.equals("GET")) return loanById(c, r.path.substring(14));
        switch (route) {
            case "GET /customer/state": return Reply.json(200, poll(c));
            case "POST /customer/create-customer-application": return createApplication(c, body);
            case "POST /log-app-consent/initial-app-permission": return permissions(c, body);
            case "POST /customer/create-customer-workflow": return newWorkflow(c);
            case "POST /customer/move-back-from/confirm-pan": expect(c, "confirm-pan"); return moved(c, "fetch-pan");
            case "POST /customer/move-back-from/authenticate-okyc": expect(c, "authenticate-okyc"); return moved(c, "init-okyc");
            case "POST /user-kyc/fetch-pan": return fetchPan(c, body);
            case "POST /user-kyc/confirm-pan": return confirmPan(c, body);
            case "POST /user-kyc/init-kyc": return initKyc(c, body);
            case "POST /user-kyc/refresh-captcha": expect(c, "init-okyc"); newCaptcha(c); return Reply.json(200, state(c));
            case "POST /user-kyc/authenticate-okyc": return authenticateOkyc(c, body);
            case "POST /user-kyc/confirm-aadhaar": return confirmAadhaar(c, body);
            case "POST /user-kyc/digilocker-redirect-confirmation": return digilocker(c, "true".equals(r.query.get("isSuccessful")));
            case "POST /user-kyc/face-match/score": return faceMatch(c, body);
            case "POST /user-kyc/capture-selfie": return captureSelfie(c, body);
            case "GET /static-content/get-data/PERSONAL_DETAILS": return Reply.json(200, personalDetailsContent());
            case "GET /customer/verify-email": return verifyEmail(r.query.get("email"));
            case "POST /user-kyc/personal-details": return personalDetails(c, body);
            case "GET /ckyc/get-otp": return ckycOtp(c);
            case "POST /ckyc/submit-otp": expect(c, "external-ckyc-linkage"); checkOtp("ckyc:" + c.phone, str(body, "otp")); return moved(c, next(c));
            case "POST /user-kyc/vkyc-redirect-confirmation": return vkyc(c, "true".equals(r.query.get("isSuccessful")));
            case "GET /banks": return Reply.json(200, banks());
            case "POST /loan-offer/acceptance": return acceptOffer(c, body);
            case "POST /user-kyc/capture-bank-details": return captureBank(c, body);
            case "POST /loan-document/view/KEY_FACT_STATEMENT": return document(c, "KEY_FACT_STATEMENT", offerFrom(c, body));
            case "POST /loan-document/view/SANCTION_LETTER": return document(c, "SANCTION_LETTER", offerFrom(c, body));
            case "POST /loan-document/view/LOAN_AGREEMENT": return document(c, "LOAN_AGREEMENT", c.offerAccepted == null && c.current() != null ? c.current() : accepted(c));
            case "POST /loan-document/generate-doc-signing-otp": return signingOtp(c);
            case "POST /loan-document/submit-doc-signing-otp": return submitSigningOtp(c, body);
            case "GET /loan/get-disbursal-details": return disbursal(c);
            case "GET /loan/get-loan-details": return Reply.json(200, loanDetails(c));
            case "POST /payin/initiate": return payIn(c);
            case "POST /loan/history": return history(c, body);
            case "GET /customer/profile":
                return Reply.json(200, map("responseCode", 0, "responseMessage", "SUCCESS", "requestId", UUID.randomUUID().toString(),
                        "response", map("name", c.firstName == null ? null : c.name(), "email", c.email, "phone", c.phone, "countryCode", "+91")));
            case "GET /customer/bank-accounts": return bankAccounts(c);
            case "GET /static-content/get-data/IN_APP_WEB_URLS": return Reply.json(200, Content.inAppUrls(r.host));
            case "GET /static-content/get-data/AFFILIATE_MARK_LOAN_APPS": return Reply.json(200, Content.alternateApps(r.host));
            default: throw new Refusal(404, "No such endpoint: " + route);
        }
    }

    // ---- start and login ----

    private Reply appVersion() {
        String soft = StubBackend.setting("minAppVersion", "1.0"), force = StubBackend.setting("forceAppVersion", "1.0");
        boolean down = "true".equals(StubBackend.setting("serverDown", "false"));
        return Reply.json(200, map("minimumSoftUpdateAllowedAndroidAppVersion", soft, "minimumSoftUpdateAllowedIOSAppVersion", soft,
                "serverDown", down, "serverDownMessage", down ? "We are down for scheduled maintenance. Please try again later." : null,
                "minimumForceUpdateAllowedAndroidAppVersion", force, "minimumForceUpdateAllowedIOSAppVersion", force,
                "downloadNowRedirectionLink", "https://app-vendor.example/download-page/"));
    }

    private static String phoneOf(JsonObject body) {
        String phone = str(body, "phone"), country = str(body, "countryCode");
        if (phone == null || !PHONE.matcher(phone).matches()) throw new Refusal(400, "Please enter a valid 10 digit mobile number");
        if (country != null && !country.replace("+", "").equals("91")) throw new Refusal(400, "Only Indian mobile numbers (+91) are supported");
        return phone;
    }

    private Reply initiateOtp(JsonObject body) {
        String phone = phoneOf(body);
        Otp otp = new Otp(digits(4), StubBackend.setting("otpSeconds", 300)); // the OTP screen's four boxes
        loginOtps.put(phone, otp);
        backend.issuedOtp("login", "+91" + phone, otp.code);
        return Reply.json(200, map("initiateOTPRequest", map("phone", phone, "countryCode", "+91"),
                "responseCode", 0, "responseMessage", "OTP sent to +91 ******" + phone.substring(6)));
    }

    private Reply submitOtp(JsonObject body) {
        String phone = phoneOf(body);
        check(loginOtps, phone, str(body, "otp"));
        Customer c = customers.computeIfAbsent(phone, p -> {
            Customer n = new Customer();
            n.phone = p;
            n.customerId = "CUST" + digits(8);
            for (int i = StubBackend.setting("pastLoans", 0); i > 0; i--) pastLoan(n, i);
            return n;
        });
        Session session = new Session();
        session.phone = phone;
        session.expires = System.currentTimeMillis() + StubBackend.setting("sessionMinutes", 120) * 60_000L;
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        Reply reply = Reply.json(200, map("submitOTPRequest", map("phone", phone, "countryCode", "+91"),
                "responseCode", 0, "responseMessage", "OTP verified"));
        reply.headers.put("xcc-auth", token);
        reply.headers.put("customerid", c.customerId);
        return reply;
    }

    private void check(Map<String, Otp> store, String key, String given) {
        Otp otp = store.get(key);
        if (otp == null || System.currentTimeMillis() > otp.expires) throw new Refusal(400, "OTP expired, please request a new one");
        if (!otp.code.equals(given)) {
            if (++otp.failures >= 5) store.remove(key);
            throw new Refusal(400, "Invalid OTP, please try again");
        }
        store.remove(key);
    }

    private void checkOtp(String key, String given) { check(otps, key, given); }

    Customer customer(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || System.currentTimeMillis() > session.expires) {
            if (session != null) sessions.remove(token);
            throw new Refusal(401, "Your session has expired, please log in again");
        }
        return customers.get(session.phone);
    }

    // ---- the workflow ----

    /** The module after the customer's current one, from what the customer has done so far. */
    private static String next(Customer c) {
        switch (c.module) {
            case "create-customer": return "external-bre0";
            case "external-bre0": return c.kycDone ? "loan-offer-display" : "fetch-pan";
            case "fetch-pan": return "confirm-pan";
            case "confirm-pan": return "digilocker".equals(StubBackend.setting("kycRoute", "okyc")) ? "digilocker-redirect" : "init-okyc";
            case "init-okyc": return "authenticate-okyc";
            case "authenticate-okyc": return "aadhaar-details-display";
            case "aadhaar-details-display": case "digilocker-redirect": return "selfie";
            case "selfie": return "personal-details";
            case "personal-details":
                if ("true".equals(StubBackend.setting("ckyc", "true"))) return "external-ckyc-linkage";
                // fall through
            case "external-ckyc-linkage": if (c.needsVkyc) return "vkyc-redirect";
                // fall through
            case "vkyc-waiting-gratification": return "loan-offer-display";
            case "vkyc-redirect": return "vkyc-waiting-gratification";
            case "loan-offer-display": return "capture-bank-details";
            case "capture-bank-details": return "documents-upload";
            case "documents-upload": return "external-fund-transfer";
            default: throw new Refusal(409, "No step follows " + c.module);
        }
    }

    /** Moves the customer into a module, applying the scenario settings failAt / rejectAt / interruptAt. */
    private void enter(Customer c, String module) {
        c.module = module;
        c.state = "WAITING_FOR_INPUT";
        c.status = "ALLOWED";
        c.errorMessage = null;
        c.timeout = 0;
        c.polls = 0;
        if (module.equals("init-okyc")) newCaptcha(c);
        if (module.equals(StubBackend.setting("failAt", "")) && c.failedOnce.add(module)) {
            c.state = "WAITING_FOR_ERROR_RECOVERY";
            c.errorMessage = "We could not complete this step (" + module + "). Please retry.";
        } else if (module.equals(StubBackend.setting("rejectAt", ""))) {
            terminate(c, module, "true".equals(StubBackend.setting("reapply", "false")));
        } else if (module.equals(StubBackend.setting("interruptAt", "")) && c.failedOnce.add("interrupt:" + module)) {
            c.status = "ATTR_SERVER_INTERRUPTED";
        } else if (module.equals(StubBackend.setting("processAt", "")) && c.failedOnce.add("process:" + module)) {
            process(c, module, StubBackend.setting("processingMs", 2000));
        }
    }

    private static void terminate(Customer c, String module, boolean reapply) {
        c.module = module;
        c.state = "TERMINATED";
        c.status = "ALLOWED";
        c.eligibleToReapply = reapply;
    }

    /** PROCESSING for timeout ms; the next customer/state polls move on to `then`. */
    private static void process(Customer c, String then, long timeout) {
        c.state = "PROCESSING";
        c.afterProcessing = then;
        c.timeout = timeout;
        c.polls = 0;
    }

    private Reply moved(Customer c, String module) {
        enter(c, module);
        return Reply.json(200, state(c));
    }

    private static void expect(Customer c, String module) {
        if (!"WAITING_FOR_INPUT".equals(c.state) || !c.module.equals(module)) {
            throw new Refusal(409, "This step is not open now (current step: " + c.module + ", " + c.state + ")");
        }
    }

    /** GET customer/state: moves time-driven steps on (PROCESSING, video-KYC review, disbursal, closure). */
    private Map<String, Object> poll(Customer c) {
        c.polls++;
        if (c.status.equals("ATTR_SERVER_INTERRUPTED")) c.status = "ALLOWED"; // the interruption was one answer long
        Loan loan = c.current();
        if ("true".equals(StubBackend.setting("expired", "false")) && loan == null && c.failedOnce.add("expired")) {
            terminate(c, "WORK_FLOW_EXPIRED", true);
        } else if (c.state.equals("PROCESSING") && c.polls >= StubBackend.setting("processingPolls", 1)) {
            enter(c, c.afterProcessing);
        } else if (c.module.equals("vkyc-waiting-gratification") && c.polls > StubBackend.setting("vkycPolls", 1)) {
            enter(c, next(c));
        } else if (c.module.equals("external-fund-transfer") && c.polls > StubBackend.setting("disbursalPolls", 1)) {
            loan.status = "ACTIVE";
            loan.disbursalDate = today();
            loan.rows = Documents.schedule(loan.principal, loan.rate, loan.months, loan.days, loan.disbursalDate);
            terminate(c, "ACTIVE", false);
        } else if (c.module.equals("MARKED_FOR_CLOSURE") && c.polls > StubBackend.setting("closurePolls", 1)) {
            loan.status = "CLOSED";
            loan.closedDate = today();
            c.kycDone = true;
            terminate(c, "CLOSED", true);
        }
        return state(c);
    }

    private Map<String, Object> state(Customer c) {
        Map<String, Object> module = map("name", c.module, "timeout", c.state.equals("PROCESSING") ? c.timeout : null,
                "data", moduleData(c), "error", c.errorMessage == null ? null : map("code", "MODULE_ERROR", "message", c.errorMessage));
        Map<String, Object> data = map("state", c.state, "isEligibleToReapply", c.eligibleToReapply, "customerJourneyType", c.journeyType,
                "atrWorkflowModuleError", c.errorMessage == null ? null : map("errorCode", "MODULE_ERROR", "errorMessage", c.errorMessage),
                "atrWorkflowModuleStatus", c.status, "module", module);
        String text = c.module.equals("MARKED_FOR_CLOSURE")
                ? "Your loan " + c.current().accountNumber + " is fully paid and marked for closure. It will be closed shortly." : "SUCCESS";
        return map("responseCode", 0, "responseMessage", text, "requestId", UUID.randomUUID().toString(),
                "response", map("statusCode", 200, "data", data));
    }

    private Map<String, Object> moduleData(Customer c) {
        Map<String, Object> d = map("repaymentSchedule", new ArrayList<>());
        switch (c.module) {
            case "create-customer": case "external-bre0":
                d.put("isLocationRequired", locationRequired(c));
                break;
            case "confirm-pan":
                d.putAll(map("pan", c.pan, "panType", "INDIVIDUAL", "firstName", c.firstName, "middleName", c.middleName,
                        "lastName", c.lastName, "gender", c.gender, "dob", c.dob, "aadhaarLinked", true));
                break;
            case "init-okyc": d.put("captcha", map("image", Documents.captchaPng(c.captcha, random), "length", c.captcha.length())); break;
            case "aadhaar-details-display":
                d.putAll(map("name", c.name(), "aadhaarNumber", c.aadhaar, "maskedAadhaar", masked(c.aadhaar), "dob", c.dob,
                        "gender", c.gender, "address", map("completeAddress", address(c)), "photo", c.photo));
                break;
            case "digilocker-redirect":
                d.put("redirectUrl", "https://api.prod.lender.example/pages/digilocker?customer=" + c.customerId);
                break;
            case "selfie": d.put("photo", c.photo); break;
            case "vkyc-redirect": d.put("redirectUrl", "https://api.prod.lender.example/pages/video-kyc?customer=" + c.customerId); break;
            case "loan-offer-display": d.put("productLoanOffers", offers(c)); break;
            case "capture-bank-details": {
                List<Object> list = new ArrayList<>();
                for (Account a : c.accounts) {
                    list.add(map("accountId", a.id, "accountNumber", a.number, "ifscCode", a.ifsc, "bankName", a.bank,
                            "accountHolderName", a.holder, "bankAccountType", a.type));
                }
                d.put("bankAccounts", list);
                break;
            }
            case "documents-upload": {
                Loan l = accepted(c);
                List<String> dates = new ArrayList<>();
                double repay = 0;
                for (Documents.Row row : Documents.schedule(l.principal, l.rate, l.months, l.days, today())) {
                    dates.add(row.end.toString());
                    repay += row.emi;
                }
                d.putAll(map("loanAmount", l.principal, "disbursementAmount", l.disbursed, "repaymentAmount", (int) Math.round(repay),
                        "repaymentSchedule", dates));
                break;
            }
            default:
        }
        return d;
    }

    private static String masked(String aadhaar) { return aadhaar == null ? null : "XXXX XXXX " + aadhaar.substring(8); }

    private static String address(Customer c) {
        int h = Math.abs((c.aadhaar == null ? c.pan : c.aadhaar).hashCode());
        return (h % 200 + 1) + ", " + LAST[h % LAST.length] + " Nagar, " + CITIES[h % CITIES.length];
    }

    private Reply moduleError(Customer c, String module) {
        if (!c.module.equals(module) || !c.state.equals("WAITING_FOR_ERROR_RECOVERY")) {
            throw new Refusal(409, "No error to recover on " + module);
        }
        c.state = "WAITING_FOR_INPUT";
        c.errorMessage = null;
        return Reply.json(200, state(c));
    }

    private Reply newWorkflow(Customer c) {
        boolean closed = c.module.equals("CLOSED") || c.module.equals("WORK_FLOW_EXPIRED");
        // A journey in progress (or a loan running, or a final rejection) stays as it is: its state is the answer.
        if (!closed && !(c.state.equals("TERMINATED") && c.eligibleToReapply)) return Reply.json(200, state(c));
        c.journeyType = c.kycDone ? "REPEAT_CUSTOMER_JOURNEY" : "NEW_CUSTOMER_JOURNEY";
        c.eligibleToReapply = false;
        c.offerAccepted = null;
        return moved(c, "create-customer");
    }

    private Reply createApplication(Customer c, JsonObject body) {
        expect(c, "create-customer");
        location(c, body);
        return moved(c, next(c));
    }

    private Reply permissions(Customer c, JsonObject body) {
        expect(c, "external-bre0");
        location(c, body);
        return moved(c, next(c));
    }

    private static void location(Customer c, JsonObject body) {
        Double lat = body.has("latitude") && !body.get("latitude").isJsonNull() ? body.get("latitude").getAsDouble() : null;
        Double lon = body.has("longitude") && !body.get("longitude").isJsonNull() ? body.get("longitude").getAsDouble() : null;
        if ((lat == null || lon == null) && locationRequired(c)) {
            throw new Refusal(400, "Location is required to continue");
        }
        if (lat == null || lon == null) return;
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new Refusal(400, "Invalid location");
        c.latitude = lat;
        c.longitude = lon;
    }

    /** The location is asked for (the module data's isLocationRequired) until one is on file: a reapplying customer has one. */
    private static boolean locationRequired(Customer c) {
        return c.latitude == null && "true".equals(StubBackend.setting("locationRequired", "true"));
    }

    // ---- KYC ----

    private Reply fetchPan(Customer c, JsonObject body) {
        expect(c, "fetch-pan");
        String pan = str(body, "pan");
        pan = pan == null ? "" : pan.trim().toUpperCase();
        if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) throw new Refusal(400, "Please enter a valid PAN");
        if (!PAN.matcher(pan).matches()) throw new Refusal(400, "Only an individual's PAN (4th letter P) is accepted");
        for (Customer other : customers.values()) {
            if (other != c && pan.equals(other.pan)) throw new Refusal(409, "This PAN is registered with another mobile number");
        }
        int h = Math.abs(pan.hashCode());
        c.pan = pan;
        c.firstName = FIRST[h % FIRST.length];
        c.gender = GENDERS[h % FIRST.length];
        c.middleName = (c.gender.equals("MALE") ? MIDDLE : MIDDLE_F)[h / 7 % MIDDLE.length];
        c.lastName = LAST[h / 13 % LAST.length];
        c.dob = LocalDate.of(1970 + h % 30, 1 + h % 12, 1 + h % 28).toString();
        return moved(c, next(c));
    }

    private Reply confirmPan(Customer c, JsonObject body) {
        expect(c, "confirm-pan");
        if (!c.pan.equals(str(body, "pan"))) throw new Refusal(400, "PAN does not match the one fetched");
        if ("DENIED".equals(str(body, "status"))) return moved(c, "fetch-pan");
        if (!"CONFIRMED".equals(str(body, "status"))) throw new Refusal(400, "Status must be CONFIRMED or DENIED");
        return moved(c, next(c));
    }

    private void newCaptcha(Customer c) {
        c.captcha = digits(5);
        c.captchaFailures = 0;
        lastCaptcha = c.captcha;
        System.out.println("[stub-backend] captcha for +91" + c.phone + ": " + c.captcha);
    }

    /** The Verhoeff check digit test UIDAI uses for Aadhaar numbers. */
    private static boolean verhoeff(String number) {
        int[][] d = {{0,1,2,3,4,5,6,7,8,9},{1,2,3,4,0,6,7,8,9,5},{2,3,4,0,1,7,8,9,5,6},{3,4,0,1,2,8,9,5,6,7},{4,0,1,2,3,9,5,6,7,8},
            {5,9,8,7,6,0,4,3,2,1},{6,5,9,8,7,1,0,4,3,2},{7,6,5,9,8,2,1,0,4,3},{8,7,6,5,9,3,2,1,0,4},{9,8,7,6,5,4,3,2,1,0}};
        int[][] p = {{0,1,2,3,4,5,6,7,8,9},{1,5,7,6,2,8,3,0,9,4},{5,8,0,3,7,9,6,1,4,2},{8,9,1,6,0,4,3,5,2,7},{9,4,5,3,1,2,6,8,7,0},
            {4,2,8,6,5,7,3,9,0,1},{2,7,9,3,8,0,6,4,1,5},{7,0,4,6,9,1,3,2,5,8}};
        int check = 0;
        for (int i = 0; i < number.length(); i++) check = d[check][p[i % 8][number.charAt(number.length() - 1 - i) - '0']];
        return check == 0;
    }

    private Reply initKyc(Customer c, JsonObject body) {
        expect(c, "init-okyc");
        String aadhaar = str(body, "aadhaar");
        aadhaar = aadhaar == null ? "" : aadhaar.replace(" ", "");
        if (!aadhaar.matches("[2-9]\\d{11}") || !verhoeff(aadhaar)) throw new Refusal(400, "Please enter a valid Aadhaar number");
        if (c.captchaFailures >= 3) throw new Refusal(400, "Captcha expired, please refresh the captcha");
        if (!c.captcha.equals(str(body, "captcha"))) {
            c.captchaFailures++;
            throw new Refusal(400, "Invalid captcha, please try again");
        }
        c.aadhaar = aadhaar;
        c.otpFailures = 0;
        c.otpResends = 0;
        aadhaarOtp(c);
        return moved(c, next(c));
    }

    private void aadhaarOtp(Customer c) {
        Otp otp = new Otp(digits(6), StubBackend.setting("otpSeconds", 300));
        otps.put("aadhaar:" + c.phone, otp);
        backend.issuedOtp("aadhaar", "Aadhaar XXXX XXXX " + c.aadhaar.substring(8) + " (+91" + c.phone + ")", otp.code);
    }

    private Reply authenticateOkyc(Customer c, JsonObject body) {
        expect(c, "authenticate-okyc");
        if ("RE_TRIGGER".equals(str(body, "otpOkycAction"))) {
            if (++c.otpResends > 3) throw new Refusal(429, "OTP resend limit reached, please try again later");
            aadhaarOtp(c);
            return Reply.json(200, state(c));
        }
        try {
            checkOtp("aadhaar:" + c.phone, str(body, "otp"));
        } catch (Refusal wrong) {
            if (++c.otpFailures >= 3) return moved(c, "init-okyc"); // a new captcha and a new OTP request
            throw wrong;
        }
        c.photo = Documents.portraitJpeg(Long.parseLong(c.aadhaar));
        return moved(c, next(c));
    }

    private Reply confirmAadhaar(Customer c, JsonObject body) {
        expect(c, "aadhaar-details-display");
        String status = str(body, "status");
        if ("DENIED".equals(status)) return moved(c, "digilocker-redirect");
        if (!"CONFIRMED".equals(status)) throw new Refusal(400, "Status must be CONFIRMED or DENIED");
        if (!c.aadhaar.equals(str(body, "aadhaar"))) throw new Refusal(400, "Aadhaar number does not match the one verified");
        return moved(c, next(c));
    }

    private Reply digilocker(Customer c, boolean successful) {
        expect(c, "digilocker-redirect");
        if (!successful) return moved(c, "digilocker-redirect");
        if (c.aadhaar == null) {
            long seed = Math.abs((long) c.pan.hashCode()) % 100_000_000_000L;
            String base = String.valueOf(200_000_000_000L + seed).substring(0, 11);
            for (int digit = 0; digit < 10; digit++) if (verhoeff(base + digit)) c.aadhaar = base + digit;
        }
        c.photo = Documents.portraitJpeg(Long.parseLong(c.aadhaar));
        return moved(c, next(c));
    }

    private Reply faceMatch(Customer c, JsonObject body) {
        expect(c, "selfie");
        double score = Documents.faceMatch(str(body, "firstImageBase64String"), str(body, "secondImageBase64String"));
        if (score < 0) throw new Refusal(400, "The image could not be read, please capture the selfie again");
        c.faceScore = score;
        return Reply.json(200, map("response", map("faceMatchScore", score), "responseCode", 0, "responseMessage", "SUCCESS",
                "requestId", UUID.randomUUID().toString()));
    }

    private Reply captureSelfie(Customer c, JsonObject body) {
        expect(c, "selfie");
        if (c.faceScore == null) throw new Refusal(400, "Please complete the face match first");
        int given = body.has("faceMatchScore") ? body.get("faceMatchScore").getAsInt() : -1;
        if (Math.abs(given - (int) (c.faceScore * 100)) > 1) throw new Refusal(400, "Face match score does not match our records");
        c.needsVkyc = given < StubBackend.setting("faceMatchMin", 50);
        return moved(c, next(c));
    }

    private static Map<String, Object> personalDetailsContent() {
        List<Object> marital = new ArrayList<>(), employment = new ArrayList<>(), income = new ArrayList<>();
        for (String[] m : MARITAL) marital.add(map("type", m[0], "value", m[1]));
        for (String[] e : EMPLOYMENT) employment.add(map("type", e[0], "value", e[1]));
        for (int[] i : INCOMES) income.add(map("min", i[0], "max", i[1], "value", i[1] >= 500000 ? "Above ₹1,00,000" : "₹" + i[0] + " - ₹" + i[1]));
        return map("responseCode", 0, "responseMessage", "SUCCESS", "data", map("maritalStatus", marital,
                "loanPurpose", Arrays.asList(PURPOSES), "employmentType", employment, "monthlyIncomeRange", income), "error", null);
    }

    private static Reply verifyEmail(String email) {
        boolean valid = email != null && EMAIL.matcher(email).matches();
        return Reply.json(200, map("responseCode", valid ? 0 : 1, "responseMessage", valid ? "Email is valid" : "Please enter a valid email address",
                "requestId", UUID.randomUUID().toString(), "isVerified", valid, "error", null));
    }

    private Reply personalDetails(Customer c, JsonObject body) {
        expect(c, "personal-details");
        JsonObject customer = body.getAsJsonObject("customer"), application = body.getAsJsonObject("application");
        if (customer == null || application == null) throw new Refusal(400, "customer and application are required");
        String email = str(customer, "email");
        if (email == null || !EMAIL.matcher(email).matches()) throw new Refusal(400, "Please enter a valid email address");
        String employment = str(customer, "employmentType"), marital = str(customer, "maritalStatus"), purpose = str(application, "loanPurpose");
        if (Arrays.stream(EMPLOYMENT).noneMatch(e -> e[0].equals(employment) || e[1].equals(employment))) throw new Refusal(400, "Please select your employment type");
        if (Arrays.stream(MARITAL).noneMatch(m -> m[0].equals(marital) || m[1].equals(marital))) throw new Refusal(400, "Please select your marital status");
        if (!Arrays.asList(PURPOSES).contains(purpose)) throw new Refusal(400, "Please select the loan purpose");
        JsonObject income = customer.getAsJsonObject("annualIncome");
        JsonObject value = income == null ? null : income.getAsJsonObject("value");
        if (value == null) throw new Refusal(400, "Please select your monthly income");
        int min = value.get("min").getAsInt(), max = value.get("max").getAsInt();
        if (min < 0 || max < min) throw new Refusal(400, "Please select your monthly income");
        JsonArray references = application.has("references") ? application.getAsJsonArray("references") : new JsonArray();
        for (JsonElement e : references) {
            JsonObject ref = e.getAsJsonObject();
            String mobile = str(ref, "mobileNumber"), name = str(ref, "name");
            if (name == null || name.isBlank()) throw new Refusal(400, "Please enter the reference's name");
            if (mobile == null || !PHONE.matcher(mobile).matches()) throw new Refusal(400, "Please enter a valid mobile number for " + name);
            if (mobile.equals(c.phone)) throw new Refusal(400, "A reference cannot have your own mobile number");
        }
        c.email = email;
        c.employmentType = employment;
        c.maritalStatus = marital;
        c.loanPurpose = purpose;
        c.incomeMin = min;
        c.incomeMax = max;
        c.kycDone = true;
        if (max < StubBackend.setting("minIncome", 15000)) {
            terminate(c, "external-bre1", false);
            return Reply.json(200, state(c));
        }
        return moved(c, next(c));
    }

    private Reply ckycOtp(Customer c) {
        expect(c, "external-ckyc-linkage");
        Otp otp = new Otp(digits(6), StubBackend.setting("otpSeconds", 300));
        otps.put("ckyc:" + c.phone, otp);
        backend.issuedOtp("ckyc", "+91" + c.phone, otp.code);
        return Reply.json(200, map("success", true, "responseMessage", "OTP sent to +91 ******" + c.phone.substring(6),
                "requestId", UUID.randomUUID().toString()));
    }

    private Reply vkyc(Customer c, boolean successful) {
        expect(c, "vkyc-redirect");
        return moved(c, successful ? next(c) : "vkyc-redirect");
    }

    // ---- loan ----

    static int rate() { return StubBackend.setting("rate", 24); }

    /** The amount offered: from the monthly income, more for each loan repaid, within teldatec.stub.maxLoan. */
    private static int limit(Customer c) {
        long closed = c.loans.stream().filter(l -> "CLOSED".equals(l.status)).count();
        int byIncome = Math.max(5000, Math.min(c.incomeMax, c.incomeMin * 2 + 5000));
        int amount = (int) (byIncome * (1 + 0.25 * closed));
        return Math.min(StubBackend.setting("maxLoan", 100000), amount / 1000 * 1000);
    }

    private static Loan offer(Customer c, String product, int amount, int months, int days) {
        Loan l = new Loan();
        l.productCode = product;
        l.principal = amount;
        l.months = months;
        l.days = days;
        l.rate = rate();
        l.processingFee = (int) Math.round(amount * 0.025);
        l.disbursed = amount - (int) Math.round(l.processingFee * 1.18);
        return l;
    }

    private static List<Loan> offerList(Customer c) {
        List<Loan> list = new ArrayList<>();
        int amount = limit(c), days = StubBackend.setting("tenureDays", 0);
        if (days > 0) {
            list.add(offer(c, "STPL", amount, 0, days));
        } else {
            int first = StubBackend.setting("tenureMonths", 3);
            for (int months : new int[] {first, 6, 12}) {
                if (months != first || list.isEmpty()) list.add(offer(c, "PL", amount, months, 0));
            }
        }
        return list;
    }

    private static List<Object> offers(Customer c) {
        List<Object> offers = new ArrayList<>();
        for (Loan l : offerList(c)) {
            int tax = (int) Math.round(l.processingFee * 0.18);
            List<Object> rows = new ArrayList<>();
            for (Documents.Row row : Documents.schedule(l.principal, l.rate, l.months, l.days, today())) rows.add(row.json());
            offers.add(map("amountDisbursable", l.disbursed, "loanTenure", map("days", l.days, "months", l.months),
                    "feeDetails", map("processingFee", map("feeCode", "PROCESSING_FEE", "amount", l.processingFee, "taxAmount", tax,
                            "amountInclusiveOfTax", l.processingFee + tax, "taxRate", 18),
                            "disbursementFee", map("feeCode", "DISBURSEMENT_FEE", "amount", 0, "taxAmount", 0, "amountInclusiveOfTax", 0, "taxRate", 18)),
                    "amortizationSchedules", rows,
                    "interestRateDetails", map("interestRate", l.rate, "spreadRate", 4, "totalInterestRate", l.rate,
                            "minInterestRate", 18, "maxInterestRate", 36)));
        }
        String product = offerList(c).get(0).productCode;
        return List.of(map("productCode", product, "loanAmount", limit(c), "offers", offers));
    }

    /** The offer a LoanSummaryRequest names, checked against what the server offers this customer. */
    private static Loan offerFrom(Customer c, JsonObject body) {
        JsonObject selected = body.has("loanOfferAccepted") ? body.getAsJsonObject("loanOfferAccepted").getAsJsonObject("selectedLoanOffer") : null;
        if (selected == null) throw new Refusal(400, "No loan offer selected");
        int amount = selected.get("selectedLoanAmount").getAsInt();
        JsonObject tenure = selected.getAsJsonObject("tenure");
        int months = tenure.get("months").getAsInt(), days = tenure.get("days").getAsInt();
        String product = str(selected, "productCode");
        if (amount < 1000 || amount > limit(c)) throw new Refusal(400, "The amount must be between ₹1000 and ₹" + limit(c));
        for (Loan l : offerList(c)) {
            if (l.productCode.equals(product) && l.months == months && l.days == days) return offer(c, product, amount, months, days);
        }
        throw new Refusal(400, "This loan offer is not available");
    }

    private Reply acceptOffer(Customer c, JsonObject body) {
        expect(c, "loan-offer-display");
        c.offerAccepted = offerFrom(c, body);
        return moved(c, next(c));
    }

    private static Loan accepted(Customer c) {
        if (c.offerAccepted == null) throw new Refusal(409, "No loan offer has been accepted");
        return c.offerAccepted;
    }

    private static Map<String, Object> banks() {
        List<Object> list = new ArrayList<>();
        for (String[] b : BANKS) list.add(map("name", b[0], "id", b[1]));
        return map("success", true, "message", "SUCCESS", "bankDetails", list);
    }

    private Reply captureBank(Customer c, JsonObject body) {
        expect(c, "capture-bank-details");
        if ("USE_EXISTING".equals(str(body, "selectionType"))) {
            String id = str(body, "accountId");
            Account account = c.accounts.stream().filter(a -> a.id.equals(id)).findFirst()
                    .orElseThrow(() -> new Refusal(404, "No such bank account"));
            c.offerAccepted.account = account;
            return moved(c, next(c));
        }
        JsonObject details = body.getAsJsonObject("accountDetails");
        if (details == null) throw new Refusal(400, "Account details are required");
        String number = str(details, "accountNumber"), ifsc = str(details, "ifscCode"), bank = str(details, "bankName");
        ifsc = ifsc == null ? "" : ifsc.toUpperCase();
        String[] master = Arrays.stream(BANKS).filter(b -> b[0].equals(bank)).findFirst().orElseThrow(() -> new Refusal(400, "Please select your bank"));
        if (number == null || !ACCOUNT.matcher(number).matches()) throw new Refusal(400, "The account number must have 9 to 18 digits");
        if (!IFSC.matcher(ifsc).matches()) throw new Refusal(400, "Please enter a valid IFSC code");
        if (!ifsc.startsWith(master[1])) throw new Refusal(400, "IFSC " + ifsc + " does not belong to " + bank);
        for (Customer other : customers.values()) {
            for (Account a : other.accounts) {
                if (a.number.equals(number) && a.ifsc.equals(ifsc)) {
                    throw new Refusal(409, "ACCOUNT_ALREADY_PRESENT: this bank account is already added");
                }
            }
        }
        Account account = new Account();
        account.id = "BA" + digits(8);
        account.number = number;
        account.ifsc = ifsc;
        account.bank = bank;
        account.type = str(details, "bankAccountType") == null ? "SAVINGS" : str(details, "bankAccountType");
        account.holder = c.name().toUpperCase();
        c.accounts.add(account);
        c.offerAccepted.account = account;
        System.out.println("[stub-backend] penny drop of ₹1 to " + number + " (" + ifsc + "): name " + account.holder);
        process(c, next(c), StubBackend.setting("pennyDropMs", 2000));
        return Reply.json(200, state(c));
    }

    private static Reply bankAccounts(Customer c) {
        List<Object> list = new ArrayList<>();
        for (Account a : c.accounts) {
            list.add(map("maskedAccountNumber", "X".repeat(a.number.length() - 4) + a.number.substring(a.number.length() - 4),
                    "maskedIfsc", a.ifsc.substring(0, 4) + "XXXX" + a.ifsc.substring(8), "bankName", a.bank));
        }
        return Reply.json(200, map("responseCode", 0, "responseMessage", "SUCCESS", "requestId", UUID.randomUUID().toString(), "response", list));
    }

    private static String money(double v) { return String.format("Rs. %,.2f", v); }

    private static List<String> loanLines(Customer c, Loan l, LocalDate from) {
        List<Documents.Row> rows = l.rows != null ? l.rows : Documents.schedule(l.principal, l.rate, l.months, l.days, from);
        double interest = rows.stream().mapToDouble(r -> r.interest).sum();
        List<String> lines = new ArrayList<>(List.of("Borrower: " + c.name() + " (PAN " + c.pan + ", mobile +91" + c.phone + ")",
                "Loan amount: " + money(l.principal), "Processing fee: " + money(l.processingFee) + " + GST 18%",
                "Amount disbursed: " + money(l.disbursed), "Interest rate: " + l.rate + "% per annum",
                "Tenure: " + (l.months > 0 ? l.months + " months" : l.days + " days"), "Total interest: " + money(interest),
                "Total repayment: " + money(l.principal + interest), "", "Repayment schedule:"));
        for (Documents.Row r : rows) lines.add("  " + r.end + "   EMI " + money(r.emi) + "   principal " + money(r.principal) + "   interest " + money(r.interest));
        if (l.account != null) lines.add("Disbursal account: " + l.account.bank + " " + l.account.number + " (" + l.account.ifsc + ")");
        if (l.signedFromIp != null) lines.add("E-signed by OTP from IP " + l.signedFromIp);
        return lines;
    }

    private static final Map<String, String> TITLES = Map.of("KEY_FACT_STATEMENT", "Key Fact Statement",
            "SANCTION_LETTER", "Sanction Letter", "LOAN_AGREEMENT", "Loan Agreement");

    private static Reply document(Customer c, String type, Loan l) {
        return Reply.json(200, map("content", Documents.pdf(TITLES.get(type), loanLines(c, l, today())), "responseCode", 0,
                "responseMessage", "SUCCESS", "requestId", UUID.randomUUID().toString(), "loanDocumentType", type));
    }

    private Reply signingOtp(Customer c) {
        expect(c, "documents-upload");
        Otp otp = new Otp(digits(6), StubBackend.setting("otpSeconds", 300));
        otps.put("esign:" + c.phone, otp);
        backend.issuedOtp("esign", "+91" + c.phone, otp.code);
        Map<String, Object> reply = state(c);
        reply.put("responseMessage", "OTP sent to +91 ******" + c.phone.substring(6));
        return Reply.json(200, reply);
    }

    private Reply submitSigningOtp(Customer c, JsonObject body) {
        expect(c, "documents-upload");
        checkOtp("esign:" + c.phone, str(body, "otp"));
        Loan loan = accepted(c);
        JsonObject signing = body.getAsJsonObject("userSigningDetails");
        loan.signedFromIp = signing == null ? "N/A" : str(signing, "ipAddress");
        loan.applicationNumber = "APP" + digits(9);
        loan.accountNumber = "TLN" + digits(10);
        c.loans.add(loan);
        c.offerAccepted = null;
        return moved(c, next(c));
    }

    private static Loan activeLoan(Customer c) {
        Loan l = c.current();
        if (l == null || l.rows == null) throw new Refusal(404, "No loan has been disbursed");
        return l;
    }

    private static Reply disbursal(Customer c) {
        Loan l = c.current();
        if (l == null) throw new Refusal(404, "No loan has been disbursed");
        List<Documents.Row> rows = l.rows != null ? l.rows : Documents.schedule(l.principal, l.rate, l.months, l.days, today());
        String number = l.account == null ? "" : "XXXXXX" + l.account.number.substring(l.account.number.length() - 4);
        return Reply.json(200, map("response", map("principalLoanAmount", (double) l.principal, "disbursedLoanAmount", (double) l.disbursed,
                "maskedBankAccountNumber", number, "repaymentDate", rows.get(0).end.toString()), "responseCode", 0,
                "responseMessage", "SUCCESS", "requestId", UUID.randomUUID().toString()));
    }

    /** The loan's position today: the first unpaid instalment, days to it (or overdue), late charges, pre-closure. */
    private static Map<String, Object> loanDetails(Customer c) {
        Loan l = activeLoan(c);
        LocalDate today = today();
        Documents.Row due = l.rows.stream().filter(r -> !r.paid).findFirst().orElse(null);
        long daysToDue = due == null ? 0 : ChronoUnit.DAYS.between(today, due.end);
        long dpd = Math.max(0, -daysToDue);
        double lateFees = Documents.round2(due == null ? 0 : due.emi * 0.001 * dpd), latePayment = dpd > 0 ? 250 : 0;
        double outstanding = l.rows.stream().filter(r -> !r.paid).mapToDouble(r -> r.principal).sum();
        double accrued = due == null ? 0 : due.opening * l.rate / 100.0 / 365.0 * Math.max(0, ChronoUnit.DAYS.between(due.start, today));
        List<Object> dues = new ArrayList<>();
        for (int i = 0; i < l.rows.size(); i++) {
            Documents.Row r = l.rows.get(i);
            long rowDpd = r.paid ? 0 : Math.max(0, ChronoUnit.DAYS.between(r.end, today));
            String status = r.paid ? "PAID" : rowDpd > 0 ? "OVERDUE" : r == due ? "DUE" : "UPCOMING";
            dues.add(map("loanAccountId", l.accountNumber, "dueDate", r.end.toString(), "currency", "INR", "status", status,
                    "totalDueAmount", r.emi, "totalPaidAmount", r.paid ? r.emi : 0.0, "dpd", (int) rowDpd, "dueComponents", List.of(
                    map("dueId", l.accountNumber + "-" + (i + 1) + "-P", "type", "EMI", "subType", "PRINCIPAL", "amount", r.principal, "amountPaid", r.paid ? r.principal : 0.0),
                    map("dueId", l.accountNumber + "-" + (i + 1) + "-I", "type", "EMI", "subType", "INTEREST", "amount", r.interest, "amountPaid", r.paid ? r.interest : 0.0))));
        }
        String message = l.status.equals("MARKED_FOR_CLOSURE") ? "Your loan is fully paid and marked for closure" : "SUCCESS";
        return map("loanStatus", l.status, "responseMessage", message, "loanDetails", map("customerName", c.name(),
                "loanAccountNumber", l.accountNumber, "isEmiDueCreated", due != null && daysToDue <= 7,
                "emiDueDays", daysToDue > 0 ? "Due in " + daysToDue + " days" : daysToDue == 0 ? "Due today" : "Overdue by " + dpd + " days", "emiDueDate", due == null ? null : due.end.toString(),
                "emiDueAmount", due == null ? 0.0 : Documents.round2(due.emi + lateFees + latePayment),
                "preClosureAmount", Documents.round2(outstanding + accrued + lateFees + latePayment),
                "principalLoanAmount", (double) l.principal, "disbursedAmount", (double) l.disbursed,
                "totalInterestAmount", Documents.round2(l.rows.stream().mapToDouble(r -> r.interest).sum()),
                "maturityDate", l.rows.get(l.rows.size() - 1).end.toString(), "loanTimelineStatus", dpd > 0 ? "OVERDUE" : "ACTIVE",
                "loanTenureInDays", String.valueOf(ChronoUnit.DAYS.between(l.disbursalDate, l.rows.get(l.rows.size() - 1).end)),
                "latePaymentFees", latePayment, "lateFees", lateFees, "overDueCharges", Documents.round2(lateFees + latePayment),
                "dueResponse", dues));
    }

    private Reply payIn(Customer c) {
        String forced = StubBackend.setting("payin", "");
        if (forced.equals("500")) throw new Refusal(500, "The payment gateway is not reachable, please try later");
        Loan l = activeLoan(c);
        if (forced.equals("105") || !l.status.equals("ACTIVE")) {
            return Reply.json(200, map("responseCode", 105, "responseMessage", "A payment for this loan is already being processed", "response", null, "error", null));
        }
        Map<String, Object> details = loanDetails(c);
        @SuppressWarnings("unchecked")
        double amount = (double) ((Map<String, Object>) details.get("loanDetails")).get("emiDueAmount");
        String key = UUID.randomUUID().toString().replace("-", "");
        orders.put(key, new Object[] {c, l, amount});
        System.out.println("[stub-backend] payment order " + key + " for " + money(amount) + " on loan " + l.accountNumber);
        return Reply.json(200, map("responseCode", 0, "responseMessage", "SUCCESS", "response", map("status", 1, "data", key), "error", null));
    }

    /** The gateway's confirmation: on success the order's instalment is paid; the last one marks the loan for closure. */
    synchronized String settle(String accessKey, String status) {
        Object[] order = orders.remove(accessKey);
        if (order == null) return "unknown order";
        if (!"success".equals(status)) return "not paid";
        Customer c = (Customer) order[0];
        Loan l = (Loan) order[1];
        l.rows.stream().filter(r -> !r.paid).findFirst().ifPresent(r -> r.paid = true);
        if (l.rows.stream().allMatch(r -> r.paid)) {
            l.status = "MARKED_FOR_CLOSURE";
            terminate(c, "MARKED_FOR_CLOSURE", false);
            c.polls = 0;
        }
        System.out.println("[stub-backend] payment " + accessKey + " settled (" + money((double) order[2]) + "), loan " + l.status);
        return "paid";
    }

    private static Map<String, Object> loanRow(Loan l) {
        return map("principalLoanAmount", (double) l.principal, "disbursalDate", l.disbursalDate == null ? null : l.disbursalDate.toString(),
                "applicationNumber", l.applicationNumber, "loanAccountNumber", l.accountNumber,
                "loanStatus", l.status.equals("ACTIVE") && l.rows.stream().anyMatch(r -> !r.paid && r.end.isBefore(today())) ? "OVERDUE" : l.status);
    }

    private static Reply history(Customer c, JsonObject body) {
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1, size = body.has("size") ? Math.max(1, body.get("size").getAsInt()) : 10;
        List<Loan> loans = new ArrayList<>();
        for (int i = c.loans.size() - 1; i >= 0; i--) if (c.loans.get(i).disbursalDate != null) loans.add(c.loans.get(i));
        int pages = (loans.size() + size - 1) / size;
        List<Object> content = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(loans.size(), page * size); i++) content.add(loanRow(loans.get(i)));
        return Reply.json(200, map("response", map("content", content, "page", page, "size", size, "totalElements", loans.size(),
                "totalPages", pages, "isLast", page >= pages), "responseCode", 0, "responseMessage", "SUCCESS", "requestId", UUID.randomUUID().toString()));
    }

    private static Reply loanById(Customer c, String id) {
        Loan l = c.loans.stream().filter(x -> id.equals(x.accountNumber) || id.equals(x.applicationNumber)).findFirst()
                .orElseThrow(() -> new Refusal(404, "No such loan"));
        if (l.rows == null) throw new Refusal(404, "The loan is not disbursed yet");
        List<Object> documents = new ArrayList<>();
        for (String type : new String[] {"KEY_FACT_STATEMENT", "SANCTION_LETTER", "LOAN_AGREEMENT"}) {
            documents.add(map("title", TITLES.get(type), "encodedPdf", Documents.pdf(TITLES.get(type) + " - " + l.accountNumber, loanLines(c, l, l.disbursalDate))));
        }
        LocalDate maturity = l.rows.get(l.rows.size() - 1).end;
        Map<String, Object> row = loanRow(l);
        row.putAll(map("disbursedLoanAmount", (double) l.disbursed, "closedDate", l.closedDate == null ? null : l.closedDate.toString(),
                "maturityDate", maturity.toString(), "tenureInDays", (int) ChronoUnit.DAYS.between(l.disbursalDate, maturity),
                "lendingPartner", Content.NBFC, "loanDocuments", documents));
        return Reply.json(200, map("response", row));
    }

    /** A loan repaid before this machine's history began (setting pastLoans): n months back, closed. */
    void pastLoan(Customer c, int n) {
        Loan l = offer(c, "PL", 5000 + 1000 * n, 3, 0);
        l.applicationNumber = "APP" + digits(9);
        l.accountNumber = "TLN" + digits(10);
        l.disbursalDate = today().minusMonths(4L * n);
        l.rows = Documents.schedule(l.principal, l.rate, l.months, 0, l.disbursalDate);
        l.rows.forEach(r -> r.paid = true);
        l.status = "CLOSED";
        l.closedDate = l.rows.get(l.rows.size() - 1).end;
        c.loans.add(l);
    }
}
