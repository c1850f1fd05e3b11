/*
 * Stand-in backend's test fixture (not the app's code): a phone signed in through the server's own OTP
 * endpoints, for tests that start with a stored session.
 */
package com.teldatec.stub;

public final class FixtureStart {
    private FixtureStart() {}

    /** Signs the phone in (auth/initiate-otp, then auth/submit-otp with the OTP issued) and returns its xcc-auth token. */
    public static String signIn(String phone) { return StubBackend.control("signIn", phone); }

    /** The server certificate's pins "leaf intermediate", as its auth/v2/ssl-config answer gives them. */
    public static String pins() { return StubBackend.control("pins", ""); }

    /** Signs the phone in and applies (customer/create-customer-application at a fixed location): the next module is entered. */
    public static String signInApplied(String phone) { return StubBackend.control("signIn", phone + " applied"); }

    static String signIn(StubBackend backend, String argument) {
        String phone = argument.split(" ")[0];
        String body = "{\"phone\":\"" + phone + "\",\"countryCode\":\"+91\"}";
        backend.endpoints.handle(request("/auth/initiate-otp", body));
        String otp = backend.apply("otp", "login");
        StubBackend.Reply reply = backend.endpoints.handle(request("/auth/submit-otp", body.replace("}", ",\"otp\":\"" + otp + "\"}")));
        String token = reply.headers.get("xcc-auth");
        if (argument.endsWith(" applied")) {
            StubBackend.Request apply = request("/customer/create-customer-application", "{\"latitude\":12.97,\"longitude\":77.59}");
            apply.token = token;
            backend.endpoints.handle(apply);
        }
        return token;
    }

    private static StubBackend.Request request(String path, String body) {
        StubBackend.Request r = new StubBackend.Request();
        r.method = "POST";
        r.path = path;
        r.host = "api.prod.lender.example";
        r.remoteIp = "127.0.0.1";
        r.body = body;
        return r;
    }
}
