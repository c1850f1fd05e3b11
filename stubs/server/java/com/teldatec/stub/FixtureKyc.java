/*
 * Test fixture for the KYC tests (not the app's code): walks a customer through the stand-in backend's own endpoint
 * handlers (login, application, permissions, PAN, Aadhaar, selfie, personal details, CKYC) up to a KYC module.
 */
package com.teldatec.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.function.BiFunction;

public final class FixtureKyc {
    private FixtureKyc() {}

    /**
     * Signs +91[phone] in and moves its workflow on until the module is [module]; returns the xcc-auth token and the
     * server's two certificate pins (what the app's splash stores from auth/v2/ssl-config) and the module's data (JSON).
     */
    @SuppressWarnings("unchecked")
    public static String[] at(String phone, String module) {
        Object backend = System.getProperties().get("teldatec.stub.control");
        return ((BiFunction<String, String, String>) backend).apply("kyc", phone + " " + module).split(" ", 4);
    }

    static String drive(StubBackend backend, String argument) {
        String phone = argument.split(" ")[0], target = argument.split(" ")[1];
        Endpoints e = backend.endpoints;
        String token = FixtureStart.login(backend, phone);
        JsonObject module = call(e, token, "GET", "/customer/state", null);
        String aadhaar = null, photo = null;
        for (int i = 0; i < 20 && !module.get("name").getAsString().equals(target); i++) {
            String name = module.get("name").getAsString(), where = "{\"latitude\":18.5,\"longitude\":73.8}";
            switch (name) {
                case "create-customer": module = call(e, token, "POST", "/customer/create-customer-application", where); break;
                case "external-bre0": module = call(e, token, "POST", "/log-app-consent/initial-app-permission", where); break;
                case "fetch-pan": module = call(e, token, "POST", "/user-kyc/fetch-pan", "{\"pan\":\"ABCPA" + phone.substring(6) + "F\"}"); break;
                case "confirm-pan":
                    module = call(e, token, "POST", "/user-kyc/confirm-pan",
                            "{\"pan\":\"" + module.getAsJsonObject("data").get("pan").getAsString() + "\",\"status\":\"CONFIRMED\"}");
                    break;
                case "init-okyc":
                    aadhaar = "234123412346";
                    module = call(e, token, "POST", "/user-kyc/init-kyc", "{\"aadhaar\":\"" + aadhaar + "\",\"captcha\":\"" + e.lastCaptcha + "\"}");
                    break;
                case "authenticate-okyc": module = call(e, token, "POST", "/user-kyc/authenticate-okyc", "{\"otp\":\"" + StubBackend.lastOtp("aadhaar") + "\"}"); break;
                case "aadhaar-details-display":
                    module = call(e, token, "POST", "/user-kyc/confirm-aadhaar", "{\"aadhaar\":\"" + aadhaar + "\",\"status\":\"CONFIRMED\"}");
                    break;
                case "digilocker-redirect": module = call(e, token, "POST", "/user-kyc/digilocker-redirect-confirmation?isSuccessful=true", null); break;
                case "selfie": {
                    photo = module.getAsJsonObject("data").get("photo").getAsString();
                    String pair = "{\"firstImageBase64String\":\"" + photo + "\",\"secondImageBase64String\":\"" + photo + "\"}";
                    call(e, token, "POST", "/user-kyc/face-match/score", pair);
                    // a video KYC wanted: the score the app sends (100) is below the minimum set for this answer
                    String min = System.getProperty("teldatec.stub.faceMatchMin");
                    if (target.startsWith("vkyc")) System.setProperty("teldatec.stub.faceMatchMin", "101");
                    try {
                        module = call(e, token, "POST", "/user-kyc/capture-selfie", "{\"faceMatchScore\":100}");
                    } finally {
                        if (min == null) System.clearProperty("teldatec.stub.faceMatchMin"); else System.setProperty("teldatec.stub.faceMatchMin", min);
                    }
                    break;
                }
                case "personal-details":
                    module = call(e, token, "POST", "/user-kyc/personal-details", "{\"customer\":{\"email\":\"a@b.in\",\"employmentType\":\"SALARIED\","
                            + "\"maritalStatus\":\"SINGLE\",\"annualIncome\":{\"type\":\"RANGE\",\"value\":{\"min\":25001,\"max\":50000}}},"
                            + "\"application\":{\"loanPurpose\":\"Medical\",\"references\":[]}}");
                    break;
                case "external-ckyc-linkage":
                    call(e, token, "GET", "/ckyc/get-otp", null);
                    module = call(e, token, "POST", "/ckyc/submit-otp", "{\"otp\":\"" + StubBackend.lastOtp("ckyc") + "\"}");
                    break;
                case "vkyc-redirect": module = call(e, token, "POST", "/user-kyc/vkyc-redirect-confirmation?isSuccessful=true", null); break;
                default: throw new IllegalStateException("the fixture does not pass " + name);
            }
        }
        return token + " " + backend.leafPin + " " + backend.intermediatePin + " " + module.get("data");
    }

    /** The module of the state the server answers. */
    private static JsonObject call(Endpoints e, String token, String method, String path, String body) {
        StubBackend.Reply reply = e.handle(FixtureStart.request(token, method, path, body));
        JsonObject json = JsonParser.parseString(StubBackend.GSON.toJson(reply.body)).getAsJsonObject();
        JsonObject response = json.getAsJsonObject("response");
        return response != null && response.has("data") ? response.getAsJsonObject("data").getAsJsonObject("module") : json;
    }

}
