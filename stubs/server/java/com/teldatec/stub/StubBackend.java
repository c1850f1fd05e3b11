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
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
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
    private final Map<String, String> lastOtp = new ConcurrentHashMap<>();
    /** The last request's headers (lower-case names) and ":enveloped" (its body came in the envelope). */
    private volatile Map<String, String> lastHeaders = Map.of();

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

    /** The payment gateway's confirmation of an order (status "success" or another), as test code alone may give it. */
    public static String settlePayment(String accessKey, String status) { return control("pay", accessKey + " " + status); }

    /** A header of the last request the server got (lower-case name), or ":enveloped" ("true" when its body was the envelope). */
    public static String lastHeader(String name) { return control("header", name); }

    /** Forgets all customers, sessions, OTPs and payment orders, so a test starts from a new backend. */
    public static void reset() { control("reset", ""); }

    @SuppressWarnings("unchecked")
    static String control(String command, String argument) {
        Object backend = System.getProperties().get(CONTROL);
        if (backend == null) throw new IllegalStateException("StubBackend.start() was not called");
        return ((BiFunction<String, String, String>) backend).apply(command, argument);
    }

    @Override
    public String apply(String command, String argument) {
        switch (command) {
            case "otp": return lastOtp.get(argument);
            case "captcha": return endpoints.lastCaptcha;
            case "fixture-onboarding": return FixtureOnboarding.drive(this, argument);
            case "signIn": return FixtureStart.signIn(this, argument);
            case "header": return lastHeaders.get(argument);
            case "pins": return leafPin + " " + intermediatePin;
            case "loan": return FixtureAfter.build(this, argument);
            case "kyc": return FixtureKyc.drive(this, argument);
            case "reset":
                endpoints.reset();
                lastOtp.clear();
                return "reset";
            case "pay": {
                String[] a = argument.split(" ");
                return endpoints.settle(a[0], a.length > 1 ? a[1] : "success");
            }
            case "fixture": return FixtureLoan.drive(this, argument);
            default: throw new IllegalArgumentException(command);
        }
    }

    /** A scenario setting: system property teldatec.stub.NAME (read on every request, so tests may change it). */
    static String setting(String name, String fallback) { return System.getProperty("teldatec.stub." + name, fallback); }

    static int setting(String name, int fallback) { return Integer.parseInt(setting(name, String.valueOf(fallback))); }

    void issuedOtp(String kind, String to, String otp) {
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
        ServerSocket listener;
        // The address the hosts file gives the app's host (a loopback address of this machine).
        InetAddress address = InetAddress.getByName("api.prod.lender.example");
        try {
            listener = ssl.getServerSocketFactory().createServerSocket(port, 50, address);
        } catch (java.net.BindException e) {
            throw new java.net.BindException(address.getHostAddress() + ":" + port + " is taken: one stand-in backend per address at a time"
                    + " (is another test run or app run going on?)");
        }
        ExecutorService workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        workers.execute(() -> {
            while (true) {
                try {
                    Socket socket = listener.accept();
                    workers.execute(() -> serve(socket));
                } catch (Exception e) {
                    System.out.println("[stub-backend] accept failed: " + e);
                }
            }
        });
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

    /**
     * HTTP/1.1 over one TLS connection, request after request (Content-Length or chunked bodies). Written by hand
     * rather than with the JDK's HttpServer, which changes header names' case: the app reads "xcc-auth" and
     * "customerid" case-sensitively, as the real server's (HTTP/2, lower-case) headers come.
     */
    private void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(300_000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                String[] start = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                        chunks.write(in.readNBytes(size));
                    }
                    while (!readLine(in).isEmpty()) { /* trailers */ }
                    body = chunks.toByteArray();
                } else {
                    body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                }
                headers.put(":enveloped", String.valueOf(new String(body, StandardCharsets.UTF_8).contains("\"encryptedData\"")));
                lastHeaders = headers;
                Request request = new Request();
                request.method = start[0];
                URI target = URI.create(start[1]);
                request.path = target.getPath();
                String host = headers.getOrDefault("host", "");
                request.host = host.replaceFirst(":\\d+$", "");
                request.remoteIp = socket.getInetAddress().getHostAddress();
                request.token = headers.get("xcc-auth");
                String rawQuery = target.getRawQuery();
                if (rawQuery != null) {
                    for (String pair : rawQuery.split("&")) {
                        int eq = pair.indexOf('=');
                        request.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                Reply reply = answer(request, new String(body, StandardCharsets.UTF_8));
                String text = reply.body instanceof String ? (String) reply.body : GSON.toJson(reply.body);
                if (!reply.plain && reply.status != 403 && !request.path.equals("/auth/app-version")) text = encrypt(text);
                byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body : text.getBytes(StandardCharsets.UTF_8);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + reply.status + (reply.status < 400 ? " OK" : " Error") + "\r\n");
                head.append("content-type: ").append(reply.contentType).append("\r\ncontent-length: ").append(bytes.length).append("\r\n");
                reply.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
                System.out.println("[stub-backend] " + request.method + " " + request.host + start[1] + " -> " + reply.status);
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (Exception e) {
            if (!(e instanceof java.net.SocketTimeoutException)) System.out.println("[stub-backend] connection ended: " + e);
        }
    }

    private static String readLine(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return line.length() == 0 ? null : line.toString();
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    private Reply answer(Request request, String raw) {
        try {
            request.body = raw.contains("\"encryptedData\"") ? decrypt(JsonParser.parseString(raw).getAsJsonObject()) : raw;
            return endpoints.handle(request);
        } catch (Endpoints.Refusal refusal) {
            return Reply.json(refusal.status, Endpoints.message(refusal.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.json(500, Endpoints.message("Something went wrong: " + e));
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
