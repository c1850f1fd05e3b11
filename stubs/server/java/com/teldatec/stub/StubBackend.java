/*
 * Stand-in for the app's backend (not the app's code): one HTTPS server on this machine's loopback, port 443,
 * for the app's hosts (api.prod.lender.example, api.prod.auth.lender.example, and the public-IP services
 * api.ipify.org / checkip.amazonaws.com), which reach it through -Djdk.net.hosts.file (stubs/server/hosts).
 * It speaks the app's encrypted envelope (ResponseCryptoInterceptor + Crypto): requests wrapped with the
 * server's public key, answers with the app's, both RSA key pairs made here at start and handed to the app
 * through system properties that stubs/native/native_keys.c returns. Endpoints: Endpoints.java.
 */
package com.teldatec.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubBackend implements BiFunction<String, String, String> {
    /** The running server's control channel, kept where every class loader of the JVM (Robolectric's too) sees it. */
    private static final String CONTROL = "teldatec.stub.control";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final OAEPParameterSpec OAEP =
            new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PrivateKey serverPrivate;
    private final PublicKey appPublic;
    final String leafPin, intermediatePin;
    final Endpoints endpoints = new Endpoints(this);
    private final Map<String, String> lastOtp = new LinkedHashMap<>();

    /** Starts the server once per JVM (later calls, from any class loader, do nothing). */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(CONTROL) != null) return;
            try {
                StubBackend backend = new StubBackend();
                System.getProperties().put(CONTROL, backend);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend did not start: " + e, e);
            }
        }
    }

    /** The last OTP the server issued of a kind: "login", "aadhaar", "ckyc", "esign" (null if none yet). */
    public static String lastOtp(String kind) { return control("otp", kind); }

    /** The text of the last captcha image the server issued (what a person reads off the screen). */
    public static String lastCaptcha() { return control("captcha", ""); }

    /** The payment gateway's confirmation of an order (status "success" or another): what the gateway's webhook does. */
    public static String settlePayment(String accessKey, String status) { return control("pay", accessKey + " " + status); }

    @SuppressWarnings("unchecked")
    private static String control(String command, String argument) {
        Object backend = System.getProperties().get(CONTROL);
        if (backend == null) throw new IllegalStateException("StubBackend.start() was not called");
        return ((BiFunction<String, String, String>) backend).apply(command, argument);
    }

    @Override
    public synchronized String apply(String command, String argument) {
        switch (command) {
            case "otp": return lastOtp.get(argument);
            case "captcha": return endpoints.lastCaptcha;
            case "pay": {
                String[] a = argument.split(" ");
                return endpoints.settle(a[0], a.length > 1 ? a[1] : "success");
            }
            default: throw new IllegalArgumentException(command);
        }
    }

    /** A scenario setting: system property teldatec.stub.NAME (read on every request, so tests may change it). */
    static String setting(String name, String fallback) { return System.getProperty("teldatec.stub." + name, fallback); }

    static int setting(String name, int fallback) { return Integer.parseInt(setting(name, String.valueOf(fallback))); }

    synchronized void issuedOtp(String kind, String to, String otp) {
        lastOtp.put(kind, otp);
        System.out.println("[stub-backend] OTP (" + kind + ") for " + to + ": " + otp);
    }

    private StubBackend() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        KeyPair app = rsa.generateKeyPair(), server = rsa.generateKeyPair();
        serverPrivate = server.getPrivate();
        appPublic = app.getPublic();
        Base64.Encoder b64 = Base64.getEncoder();
        System.setProperty("teldatec.keys.appPrivate", b64.encodeToString(app.getPrivate().getEncoded()));
        System.setProperty("teldatec.keys.serverPublic", b64.encodeToString(server.getPublic().getEncoded()));
        for (String key : new String[] {"teldatec.appsflyer.key", "teldatec.digitap.key", "teldatec.digitap.secret"}) {
            if (System.getProperty(key) == null) System.setProperty(key, "stub-" + Long.toHexString(RANDOM.nextLong()));
        }

        String tls = setting("tls", "target/stub-tls");
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(tls + "/server.p12")) { store.load(in, password); }
        Certificate[] chain = store.getCertificateChain("server");
        leafPin = pin(chain[0]);
        intermediatePin = pin(chain[chain.length - 1]);
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, password);
        // Robolectric puts Conscrypt (a test dependency) first among the providers, and the JDK's own TLS server
        // then fails its handshakes; so the server's TLS is Conscrypt's, whether Robolectric installed it yet or not.
        Provider conscrypt = Security.getProvider("Conscrypt");
        try {
            if (conscrypt == null) conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ClassNotFoundException e) {
            // outside the tests' class path: the JDK's TLS
        }
        SSLContext ssl = conscrypt == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", conscrypt);
        ssl.init(keys.getKeyManagers(), null, null);

        int port = setting("port", 443);
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        System.out.println("[stub-backend] listening on https://127.0.0.1:" + port
                + " for api.prod.lender.example, api.prod.auth.lender.example (pins " + leafPin + ", " + intermediatePin + ")");
    }

    private static String pin(Certificate certificate) throws Exception {
        byte[] spki = certificate.getPublicKey().getEncoded();
        return "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(spki));
    }

    /** One request as the endpoints see it: the body already out of its envelope. */
    static final class Request {
        String method, path, host, remoteIp, token, body;
        final Map<String, String> query = new LinkedHashMap<>();

        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: a JSON object (encrypted unless plain) or a plain page/text. */
    static final class Reply {
        int status = 200;
        Object body;
        String contentType = "application/json; charset=utf-8";
        boolean plain;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, Object body) {
            Reply r = new Reply();
            r.status = status;
            r.body = body;
            return r;
        }

        static Reply text(String contentType, String text) {
            Reply r = json(200, text);
            r.contentType = contentType;
            r.plain = true;
            return r;
        }
    }

    private void handle(HttpExchange exchange) {
        Request request = new Request();
        Reply reply;
        try {
            try {
                request.method = exchange.getRequestMethod();
                request.path = exchange.getRequestURI().getPath();
                String host = exchange.getRequestHeaders().getFirst("Host");
                request.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
                request.remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
                request.token = exchange.getRequestHeaders().getFirst("xcc-auth");
                String rawQuery = exchange.getRequestURI().getRawQuery();
                if (rawQuery != null) {
                    for (String pair : rawQuery.split("&")) {
                        int eq = pair.indexOf('=');
                        request.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                request.body = raw.contains("\"encryptedData\"") ? decrypt(JsonParser.parseString(raw).getAsJsonObject()) : raw;
                reply = endpoints.handle(request);
            } catch (Endpoints.Refusal refusal) {
                reply = Reply.json(refusal.status, Endpoints.message(refusal.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Endpoints.message("Something went wrong: " + e));
            }
            String text = reply.body instanceof String ? (String) reply.body : GSON.toJson(reply.body);
            if (!reply.plain && reply.status != 403 && !request.path.equals("/auth/app-version")) text = encrypt(text);
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) exchange.getResponseBody().write(bytes);
            System.out.println("[stub-backend] " + request.method + " " + request.host + request.path
                    + (request.query.isEmpty() ? "" : "?" + exchange.getRequestURI().getRawQuery()) + " -> " + reply.status);
        } catch (Exception e) {
            System.out.println("[stub-backend] " + request.method + " " + request.path + " failed: " + e);
        } finally {
            exchange.close();
        }
    }

    private String decrypt(JsonObject envelope) throws Exception {
        Base64.Decoder b64 = Base64.getDecoder();
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        rsa.init(Cipher.DECRYPT_MODE, serverPrivate, OAEP);
        byte[] key = rsa.doFinal(b64.decode(envelope.get("encryptedKey").getAsString()));
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, b64.decode(envelope.get("encryptedIv").getAsString())));
        return new String(aes.doFinal(b64.decode(envelope.get("encryptedData").getAsString())), StandardCharsets.UTF_8);
    }

    private String encrypt(String json) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, RANDOM);
            SecretKey key = generator.generateKey();
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, appPublic, OAEP);
            Base64.Encoder b64 = Base64.getEncoder();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("encryptedData", b64.encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))));
            envelope.addProperty("encryptedIv", b64.encodeToString(iv));
            envelope.addProperty("encryptedKey", b64.encodeToString(rsa.doFinal(key.getEncoded())));
            return envelope.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
