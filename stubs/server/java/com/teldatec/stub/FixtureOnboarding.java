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
        String token = FixtureStart.login(backend, a[0]);
        String here = "{\"latitude\":18.52,\"longitude\":73.85}";
        if (!a[1].equals("create-customer")) call(backend, "POST", "/customer/create-customer-application", token, here);
        if (a[1].equals("fetch-pan")) call(backend, "POST", "/log-app-consent/initial-app-permission", token, here);
        return token;
    }

    private static StubBackend.Reply call(StubBackend backend, String method, String path, String token, String body) {
        return backend.endpoints.handle(FixtureStart.request(token, method, path, body));
    }
}
