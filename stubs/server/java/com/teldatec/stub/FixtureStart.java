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
        String token = login(backend, argument.split(" ")[0]);
        if (argument.endsWith(" applied")) {
            backend.endpoints.handle(request(token, "POST", "/customer/create-customer-application", "{\"latitude\":12.97,\"longitude\":77.59}"));
        }
        return token;
    }

    /** OTP login through the server's own handlers (initiate-otp, then submit-otp with the OTP issued): the xcc-auth token. */
    static String login(StubBackend backend, String phone) {
        String body = "{\"phone\":\"" + phone + "\",\"countryCode\":\"+91\"}";
        backend.endpoints.handle(request(null, "POST", "/auth/initiate-otp", body));
        String otp = backend.apply("otp", "login");
        return backend.endpoints.handle(request(null, "POST", "/auth/submit-otp", body.replace("}", ",\"otp\":\"" + otp + "\"}"))).headers.get("xcc-auth");
    }

    /** A request as the app sends it to its host (path may carry a query), for the fixtures to hand to the server's handlers. */
    static StubBackend.Request request(String token, String method, String path, String body) {
        StubBackend.Request r = new StubBackend.Request();
        r.method = method;
        r.host = "api.prod.lender.example";
        r.remoteIp = "127.0.0.1";
        r.token = token;
        r.body = body;
        int q = path.indexOf('?');
        if (q > 0) {
            for (String kv : path.substring(q + 1).split("&")) r.query.put(kv.split("=")[0], kv.split("=")[1]);
            path = path.substring(0, q);
        }
        r.path = path;
        return r;
    }
}
