/*
 * Test fixture for the stand-in backend (not the app's code): drives the server's own endpoint handlers for one
 * phone, as the app's screens would call them, up to a step of the loan journey, and returns the session token.
 */
package com.teldatec.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldatec.stub.StubBackend.Reply;
import com.teldatec.stub.StubBackend.Request;

public final class FixtureLoan {
    private FixtureLoan() {}

    /**
     * A customer of this phone at a step: "loan-offer-display", "capture-bank-details", "documents-upload",
     * "external-fund-transfer", "ACTIVE", or "repeat" (a second journey, at capture-bank-details with the first
     * loan's account on file). Returns the xcc-auth token.
     */
    public static String at(String phone, String step) { return StubBackend.control("fixture", phone + " " + step); }

    /** The server certificate's pins "leaf intermediate", as its auth/v2/ssl-config hands them to the splash. */
    public static String pins() { return StubBackend.control("fixture", "pins"); }

    /** The text of the customer's loan agreement as the server renders it (with the signer's IP once e-signed). */
    public static String agreement(String token) { return StubBackend.control("fixture", "agreement " + token); }

    static String drive(StubBackend backend, String argument) {
        if (argument.equals("pins")) return backend.leafPin + " " + backend.intermediatePin;
        if (argument.startsWith("agreement ")) {
            JsonObject doc = json(call(backend.endpoints, argument.substring(10), "POST", "/loan-document/view/LOAN_AGREEMENT", "{}"));
            return new String(java.util.Base64.getDecoder().decode(doc.get("content").getAsString()), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        String[] a = argument.split(" ");
        String phone = a[0], step = a[1];
        Endpoints e = backend.endpoints;
        String token = FixtureStart.login(backend, phone);
        String location = "{\"latitude\":18.52,\"longitude\":73.85}";
        call(e, token, "POST", "/customer/create-customer-application", location);
        call(e, token, "POST", "/log-app-consent/initial-app-permission", location);
        String pan = "ABCP" + (char) ('A' + phone.charAt(9) - '0') + phone.substring(5, 9) + "K";
        call(e, token, "POST", "/user-kyc/fetch-pan", "{\"pan\":\"" + pan + "\"}");
        call(e, token, "POST", "/user-kyc/confirm-pan", "{\"pan\":\"" + pan + "\",\"status\":\"CONFIRMED\"}");
        String aadhaar = aadhaar(phone);
        call(e, token, "POST", "/user-kyc/init-kyc", "{\"aadhaar\":\"" + aadhaar + "\",\"captcha\":\"" + e.lastCaptcha + "\"}");
        call(e, token, "POST", "/user-kyc/authenticate-okyc", "{\"otp\":\"" + backend.apply("otp", "aadhaar") + "\"}");
        JsonObject selfie = json(call(e, token, "POST", "/user-kyc/confirm-aadhaar",
                "{\"aadhaar\":\"" + aadhaar + "\",\"status\":\"CONFIRMED\"}"));
        String photo = selfie.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("module")
                .getAsJsonObject("data").get("photo").getAsString();
        call(e, token, "POST", "/user-kyc/face-match/score",
                "{\"firstImageBase64String\":\"" + photo + "\",\"secondImageBase64String\":\"" + photo + "\"}");
        call(e, token, "POST", "/user-kyc/capture-selfie", "{\"faceMatchScore\":100}");
        call(e, token, "POST", "/user-kyc/personal-details", "{\"customer\":{\"email\":\"a" + phone + "@mail.example\","
                + "\"employmentType\":\"SALARIED\",\"maritalStatus\":\"SINGLE\",\"annualIncome\":{\"value\":{\"min\":25001,\"max\":50000}}},"
                + "\"application\":{\"loanPurpose\":\"Medical\",\"references\":[]}}");
        if ("true".equals(StubBackend.setting("ckyc", "true"))) {
            call(e, token, "GET", "/ckyc/get-otp", "");
            call(e, token, "POST", "/ckyc/submit-otp", "{\"otp\":\"" + backend.apply("otp", "ckyc") + "\"}");
        }
        if (step.equals("loan-offer-display")) return token;
        loan(backend, e, token, phone, step.equals("repeat") ? "ACTIVE" : step);
        if (!step.equals("repeat")) return token;
        for (int paid = 0; paid < 12; paid++) {
            JsonObject order = json(call(e, token, "POST", "/payin/initiate", "{}"));
            if (!order.get("response").isJsonObject()) break;
            if (e.settle(order.getAsJsonObject("response").get("data").getAsString(), "success").equals("paid")
                    && json(call(e, token, "GET", "/customer/state", "")).toString().contains("MARKED_FOR_CLOSURE")) break;
        }
        call(e, token, "GET", "/customer/state", "");
        call(e, token, "GET", "/customer/state", "");
        call(e, token, "POST", "/customer/create-customer-workflow", "{}");
        call(e, token, "POST", "/customer/create-customer-application", location);
        call(e, token, "POST", "/log-app-consent/initial-app-permission", location);
        accept(e, token);
        return token;
    }

    private static void loan(StubBackend backend, Endpoints e, String token, String phone, String step) {
        accept(e, token);
        if (step.equals("capture-bank-details")) return;
        call(e, token, "POST", "/user-kyc/capture-bank-details", "{\"selectionType\":\"CREATE_NEW\",\"accountDetails\":{\"accountNumber\":\"5010"
                + phone + "\",\"ifscCode\":\"HDFC0001234\",\"bankAccountType\":\"SAVINGS\",\"bankName\":\"HDFC Bank\"}}");
        call(e, token, "GET", "/customer/state", "");
        if (step.equals("documents-upload")) return;
        call(e, token, "POST", "/loan-document/generate-doc-signing-otp", "{}");
        call(e, token, "POST", "/loan-document/submit-doc-signing-otp",
                "{\"otp\":\"" + backend.apply("otp", "esign") + "\",\"userSigningDetails\":{\"ipAddress\":\"127.0.0.1\"}}");
        if (step.equals("external-fund-transfer")) return;
        call(e, token, "GET", "/customer/state", "");
        call(e, token, "GET", "/customer/state", "");
    }

    /** Accepts the first offer the server makes at loan-offer-display. */
    private static void accept(Endpoints e, String token) {
        JsonObject state = json(call(e, token, "GET", "/customer/state", ""));
        JsonObject product = state.getAsJsonObject("response").getAsJsonObject("data").getAsJsonObject("module")
                .getAsJsonObject("data").getAsJsonArray("productLoanOffers").get(0).getAsJsonObject();
        JsonObject tenure = product.getAsJsonArray("offers").get(0).getAsJsonObject().getAsJsonObject("loanTenure");
        call(e, token, "POST", "/loan-offer/acceptance", "{\"loanOfferAccepted\":{\"selectedLoanOffer\":{\"selectedLoanAmount\":"
                + product.get("loanAmount") + ",\"tenure\":" + tenure + ",\"productCode\":\"" + product.get("productCode").getAsString() + "\"}}}");
    }

    /** A valid (Verhoeff) Aadhaar number made from the phone. */
    private static String aadhaar(String phone) {
        String base = "2" + phone;
        for (int digit = 0; digit < 10; digit++) {
            String n = base + digit;
            int check = 0;
            int[][] d = {{0,1,2,3,4,5,6,7,8,9},{1,2,3,4,0,6,7,8,9,5},{2,3,4,0,1,7,8,9,5,6},{3,4,0,1,2,8,9,5,6,7},{4,0,1,2,3,9,5,6,7,8},
                {5,9,8,7,6,0,4,3,2,1},{6,5,9,8,7,1,0,4,3,2},{7,6,5,9,8,2,1,0,4,3},{8,7,6,5,9,3,2,1,0,4},{9,8,7,6,5,4,3,2,1,0}};
            int[][] p = {{0,1,2,3,4,5,6,7,8,9},{1,5,7,6,2,8,3,0,9,4},{5,8,0,3,7,9,6,1,4,2},{8,9,1,6,0,4,3,5,2,7},{9,4,5,3,1,2,6,8,7,0},
                {4,2,8,6,5,7,3,9,0,1},{2,7,9,3,8,0,6,4,1,5},{7,0,4,6,9,1,3,2,5,8}};
            for (int i = 0; i < n.length(); i++) check = d[check][p[i % 8][n.charAt(n.length() - 1 - i) - '0']];
            if (check == 0) return n;
        }
        throw new IllegalStateException("no Aadhaar for " + phone);
    }

    private static Reply call(Endpoints e, String token, String method, String path, String body) {
        Reply reply = e.handle(FixtureStart.request(token, method, path, body));
        if (reply.status >= 400) throw new IllegalStateException(method + " " + path + ": " + StubBackend.GSON.toJson(reply.body));
        return reply;
    }

    private static JsonObject json(Reply reply) { return JsonParser.parseString(StubBackend.GSON.toJson(reply.body)).getAsJsonObject(); }
}
