/*
 * Test fixture for the stand-in backend (not the app's code): a signed-in customer at an onboarding module, made
 * through the server's own endpoint handlers (login OTP, create-customer-application, initial-app-permission).
 */
package com.teldatec.stub;

import com.teldatec.stub.StubBackend.Request;
import java.util.function.BiFunction;

public final class FixtureOnboarding {
    private FixtureOnboarding() {}

    /** The xcc-auth token of customer [phone] moved to [module] ("create-customer", "external-bre0" or "fetch-pan"). */
    @SuppressWarnings("unchecked")
    public static String customerAt(String phone, String module) {
        Object backend = System.getProperties().get("teldatec.stub.control");
        if (backend == null) throw new IllegalStateException("StubBackend.start() was not called");
        return ((BiFunction<String, String, String>) backend).apply("fixture-onboarding", phone + " " + module);
    }

    /** Runs in the server's class loader (StubBackend's control channel). */
    static String drive(StubBackend backend, String argument) {
        String[] a = argument.split(" ");
        String phone = "{\"phone\":\"" + a[0] + "\",\"countryCode\":\"+91\"}";
        call(backend, "POST", "/auth/initiate-otp", null, phone);
        String otp = backend.apply("otp", "login");
        String token = call(backend, "POST", "/auth/submit-otp", null,
                phone.replace("}", ",\"otp\":\"" + otp + "\"}")).headers.get("xcc-auth");
        String here = "{\"latitude\":18.52,\"longitude\":73.85}";
        if (!a[1].equals("create-customer")) call(backend, "POST", "/customer/create-customer-application", token, here);
        if (a[1].equals("fetch-pan")) call(backend, "POST", "/log-app-consent/initial-app-permission", token, here);
        return token;
    }

    private static StubBackend.Reply call(StubBackend backend, String method, String path, String token, String body) {
        Request r = new Request();
        r.method = method;
        r.path = path;
        r.host = "api.prod.lender.example";
        r.remoteIp = "127.0.0.1";
        r.token = token;
        r.body = body;
        return backend.endpoints.handle(r);
    }
}
