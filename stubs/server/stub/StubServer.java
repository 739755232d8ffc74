package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which cannot be had: the API under /api/v1/ (every POST of
 * component/ApiInterface), the payment page under /api/v1/payment/ and the file host under
 * /panel/public/. It answers by path only, so the app's own addresses (https://backend.example/...,
 * https://payment.example/..., ...) reach it through the JVM's https.proxyHost/https.proxyPort (and
 * http ones through http.proxyHost/http.proxyPort), all naming its one port (see Front). Its TLS
 * certificate is made once per JVM for the app's host names; a client trusts it through
 * javax.net.ssl.trustStore set to trustStore(). State lives in memory, loaded from
 * stubs/data/seed.json at start.
 */
public final class StubServer {

    private static final String API = "/api/v1/";
    /** The hosts the app's addresses name; the certificate holds them all. */
    private static final String[] HOSTS = {"backend.example", "app-backend.example", "app-server.example",
            "app.example", "courses.example", "media.example", "media-server.example", "panel-host.example",
            "pay.example", "payment.example"};
    private static final String PASSWORD = "stubstub";
    private static File keyStore;
    private static File trustStore;

    private final HttpServer http;
    private final HttpsServer https;
    private final Front front;
    private final ExecutorService executor;
    private final State state;
    private final Files files = new Files();
    private final PaymentApi payments;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Map.Entry<Integer, byte[]>> statuses = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> drops = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        state = State.load();
        payments = new PaymentApi(state);
        new AuthApi(state).register(endpoints);
        new TrainingApi(state).register(endpoints);
        new CourseApi(state).register(endpoints);
        new ProfileApi(state, files).register(endpoints);
        new MessageApi(state).register(endpoints);
        new DiscussApi(state, files).register(endpoints);
        new ReviewApi(state, files).register(endpoints);
        payments.register(endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        https.setExecutor(executor);
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        front = new Front(port, executor, http.getAddress().getPort(), https.getAddress().getPort());
    }

    /** Starts a server on the port (0: any free port) of the loopback address. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        server.https.start();
        server.front.start();
        return server;
    }

    public int port() {
        return front.port();
    }

    public void stop() {
        try {
            front.stop();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** The PKCS12 trust store (password "stubstub") that holds this server's certificate. */
    public static synchronized File trustStore() throws IOException {
        if (trustStore == null) {
            File dir = java.nio.file.Files.createTempDirectory("stub-tls").toFile();
            keyStore = new File(dir, "server.p12");
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOSTS[0], "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
                    "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD)
                    .redirectErrorStream(true).start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + new String(Request.readAll(keytool.getInputStream())));
                }
                KeyStore trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                trusted.setCertificateEntry("stub", load(keyStore).getCertificate("stub"));
                File file = new File(dir, "trust.p12");
                try (OutputStream out = new FileOutputStream(file)) {
                    trusted.store(out, PASSWORD.toCharArray());
                }
                trustStore = file;
            } catch (InterruptedException | GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return trustStore;
    }

    private static SSLContext sslContext() throws IOException {
        trustStore();
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(load(keyStore), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    /** The last code sendcodev2 texted to this number, or null; the stand-in for reading the SMS. */
    public String lastSmsCode(String phone) {
        String normalized = State.normalizePhone(phone);
        String prefix = "SMS to " + (normalized == null ? phone : normalized) + ": ";
        synchronized (state) {
            for (int i = state.smsLog.size() - 1; i >= 0; i--) {
                if (state.smsLog.get(i).startsWith(prefix)) {
                    return state.smsLog.get(i).substring(prefix.length());
                }
            }
        }
        return null;
    }

    /** The push token the server holds for the user the token names, or null. */
    public String pushToken(String userToken) {
        synchronized (state) {
            Model.User user = state.user(userToken);
            return user == null ? null : user.push_token;
        }
    }

    /** Marks the payment paid: the item is bought, or the wallet charged. Nothing else does. */
    public void markPaid(String tokenPayment) {
        synchronized (state) {
            Model.Payment p = state.payment(tokenPayment);
            if (p == null) {
                throw new IllegalArgumentException("no payment " + tokenPayment);
            }
            state.settle(p);
        }
    }

    /**
     * Makes every later request for the path (as /api/v1/votecomment) answer with this HTTP status
     * and an empty body, as a failing server does; status 0 answers normally again. Only a test's
     * own call sets it.
     */
    public void answerStatus(String path, int status) {
        answer(path, status, "");
    }

    /** As answerStatus, with this body (JSON) instead of an empty one. */
    public void answer(String path, int status, String body) {
        if (status == 0) {
            statuses.remove(path);
        } else {
            statuses.put(path, new AbstractMap.SimpleImmutableEntry<>(status, body.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * Answers the next requests for the path (as /api/v1/trainingsearch), as many as given, then
     * closes each later one's connection unanswered, as a network gone down. Only a test's own call
     * sets it.
     */
    public void dropAfter(String path, int answers) {
        drops.put(path, new AtomicInteger(answers));
    }

    /** Makes the file host send only the first half of each body and drop the connection: a cut download. */
    public void cutDownloads(boolean cut) {
        files.cutHalfWay = cut;
    }

    /** Makes the file host answer a ranged request with the whole file and 200, as a host without ranges does. */
    public void ignoreRanges(boolean ignore) {
        files.wholeFiles = ignore;
    }

    /** Runs the server alone: port from args[0], 8080 if none; prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println(server.port());
        System.out.println("trust store: " + trustStore() + " (PKCS12, password " + PASSWORD + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.path;
            if (drops.containsKey(path) && drops.get(path).getAndDecrement() <= 0) {
                exchange.close();
            } else if (statuses.containsKey(path)) {
                Map.Entry<Integer, byte[]> forced = statuses.get(path);
                send(exchange, forced.getKey(), "application/json; charset=utf-8", forced.getValue());
            } else if (path.startsWith(Files.PREFIX)) {
                files.serve(exchange, path.substring(Files.PREFIX.length()));
            } else if (path.startsWith(PaymentApi.PAGE)) {
                byte[] page;
                synchronized (state) {
                    page = payments.page(request);
                }
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        page == null ? "<html><body>پرداخت یافت نشد</body></html>".getBytes(StandardCharsets.UTF_8) : page);
            } else if (path.startsWith(API) && request.method.equals("POST")
                    && endpoints.containsKey(path.substring(API.length()))) {
                JsonObject answer;
                synchronized (state) {
                    answer = endpoints.get(path.substring(API.length())).handle(request);
                }
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("no route for " + request.method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
