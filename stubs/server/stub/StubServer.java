package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which cannot be had: the API under /api/v1/ (every POST of
 * component/ApiInterface), the payment page under /api/v1/payment/ and the file host under
 * /panel/public/. It answers by path only, so the app's own addresses (http://backend.example/...,
 * http://payment.example/..., ...) reach it through the JVM's http.proxyHost/http.proxyPort, as
 * proxy-style absolute request URIs, and plain paths work too. State lives in memory, loaded from
 * stubs/data/seed.json at start.
 */
public final class StubServer {

    private static final String API = "/api/v1/";

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final Files files = new Files();
    private final PaymentApi payments;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();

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
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the port (0: any free port) of the loopback address. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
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
        if (status == 0) {
            statuses.remove(path);
        } else {
            statuses.put(path, status);
        }
    }

    /** Runs the server alone: port from args[0], 8080 if none; prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println(server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.path;
            if (statuses.containsKey(path)) {
                send(exchange, statuses.get(path), "text/plain; charset=utf-8", new byte[0]);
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
