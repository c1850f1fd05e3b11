/*
 * Stand-in for the app's backend (stubs/server): its content service: the screen texts the app stores as
 * dynamic_content, the in-app web URLs and the small web pages they open (legal pages, DigiLocker and
 * video-KYC pages whose links carry the result markers the app's WebView clients look for).
 */
package com.teldatec.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Content {
    private Content() {}

    static final String NBFC = "Stand-in Finance Ltd";
    private static final String[][] PAGES = {
        {"privacy-policy", "Privacy Policy"}, {"terms", "Terms and Conditions"}, {"about-us", "About Us"},
        {"grievance-redressal", "Grievance Redressal Policy"}, {"contact-us", "Contact Us"}, {"faq", "FAQ"},
        {"lending-partner", "Lending Partner"}, {"delete-account", "Delete Account"}, {"lender-privacy-policy", "Lender Privacy Policy"},
    };

    private static String url(String host, String page) {
        return "https://" + (host.isEmpty() ? "api.prod.lender.example" : host) + "/pages/" + page;
    }

    private static Map<String, Object> screen(String screen, String name, String... keyValues) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("key", keyValues[i]);
            item.put("type", keyValues[i].endsWith("_URL") ? "URL" : "TEXT");
            item.put("value", keyValues[i + 1]);
            item.put("metadata", null);
            items.add(item);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("screen", screen);
        m.put("screenName", name);
        m.put("displayContent", items);
        m.put("consents", List.of());
        return m;
    }

    static Map<String, Object> screens(String host) {
        Map<String, Object> consent = new LinkedHashMap<>();
        consent.put("consentType", "REGISTRATION");
        consent.put("text", "I agree to the Terms of Service and the Privacy Policy, and allow " + NBFC + " to contact me.");
        consent.put("version", 1);
        Map<String, Object> registration = screen("REGISTRATION_SCREEN", "Registration",
                "REGISTRATION_CONSENT", (String) consent.get("text"),
                "TERMS_CONDITIONS_URL", url(host, "terms"), "PRIVACY_POLICY_URL", url(host, "privacy-policy"));
        registration.put("consents", List.of(consent));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", "0");
        m.put("responseMessage", "SUCCESS");
        m.put("data", List.of(
                screen("SPLASH_SCREEN", "Splash", "NBFC_NAME", NBFC),
                screen("APPLY_NOW", "Apply now", "NBFC_NAME", NBFC, "LOAN_AMOUNT", "50,000"),
                screen("ENABLE_PERMISSIONS", "Permissions",
                        "INITIAL_APP_PERMISSION", "I have read the Terms of Service and the Privacy Policy and allow these permissions.",
                        "TERMS_CONDITIONS_URL", url(host, "terms"), "PRIVACY_POLICY_URL", url(host, "privacy-policy"),
                        "CAMERA_PERMISSION_TEXT", "To take your selfie for KYC.",
                        "LOCATION_PERMISSION_TEXT", "To confirm you apply from India.",
                        "USER_PERSONAL_INFO_TEXT", "Your name, PAN and address, for KYC.",
                        "INSTALLED_APPS_TEXT", "To assess your eligibility.",
                        "DEVICE_INFO_TEXT", "To keep your account safe on this device.",
                        "PHONE_STATE_TEXT", "To verify your mobile number."),
                registration,
                screen("SELFIE_SCREEN", "Selfie", "SELFIE_INSTRUCTION_TEXT", "Hold the phone at eye level, in good light, without a cap or glasses.",
                        "CAPTURE_SELFIE_PERMISSION", "I allow the capture of my selfie for KYC verification."),
                screen("ADD_BANK", "Add bank", "BANK_ACCOUNT_DETAILS_CONFIRMATION",
                        "I confirm the account is in my name; ₹1 will be credited to verify it."),
                screen("LOAN_OFFER", "Loan offer", "LOAN_OFFER_ACCEPTANCE", "I accept the Terms and Conditions and the Lender Privacy Policy.",
                        "TERMS_CONDITIONS_URL", url(host, "terms"), "LENDER_PRIVACY_POLICY_URL", url(host, "lender-privacy-policy")),
                screen("LOAN_AGREEMENT", "Loan agreement", "NBFC_NAME", NBFC,
                        "LOAN_DISBURSAL_PERMISSION", "I authorise " + NBFC + " to disburse the loan to my verified bank account.",
                        "PRIVACY_POLICY_URL", url(host, "privacy-policy"), "TERMS_CONDITIONS_URL", url(host, "terms"))));
        m.put("error", null);
        return m;
    }

    static Map<String, Object> inAppUrls(String host) {
        String[] keys = {"privacyPolicyUrl", "termsAndConditionsUrl", "aboutUsUrl", "grievanceRedressalPolicyUrl", "contactUsUrl",
            "faqUrl", "lendingPartnerUrl", "deleteAccountUrl"};
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) data.put(keys[i], url(host, PAGES[i][0]));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", 0);
        m.put("responseMessage", "SUCCESS");
        m.put("data", data);
        m.put("error", null);
        return m;
    }

    static Map<String, Object> alternateApps(String host) {
        List<Object> apps = new ArrayList<>();
        for (String name : new String[] {"Partner Credit", "Quick Rupee"}) {
            Map<String, Object> app = new LinkedHashMap<>();
            String slug = name.toLowerCase().replace(' ', '-');
            app.put("name", name);
            app.put("logoUrl", "https://" + (host.isEmpty() ? "api.prod.lender.example" : host) + "/images/" + slug + ".png");
            app.put("redirectUrl", url(host, "partner-" + slug));
            apps.add(app);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("responseCode", 0);
        m.put("responseMessage", "SUCCESS");
        m.put("data", Map.of("alternateLoanApps", apps));
        m.put("error", null);
        return m;
    }

    static boolean isPage(String path) { return path.startsWith("/pages/"); }

    static String page(String path) {
        String name = path.substring(7), title = name, body;
        for (String[] p : PAGES) if (p[0].equals(name)) title = p[1];
        String base = "https://api.prod.lender.example";
        if (name.equals("digilocker")) {
            title = "DigiLocker";
            body = "<p>Share your Aadhaar from DigiLocker with " + NBFC + "?</p>"
                    + "<a href=\"" + base + "/successfull_digilocker_kyc?status=success\">Allow</a> "
                    + "<a href=\"" + base + "/successfull_digilocker_kyc?status=cancel\">Deny</a>";
        } else if (name.equals("video-kyc")) {
            title = "Video KYC";
            body = "<p>An agent will verify your identity on video.</p>"
                    + "<a href=\"" + base + "/vkyc/complete?status=success\">Finish</a> "
                    + "<a href=\"" + base + "/vkyc/complete?status=cancel\">Cancel</a>";
        } else {
            body = "<p>" + title + " of " + NBFC + " (stand-in page).</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
    }
}
