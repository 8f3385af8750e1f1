package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in, not the real thing: one small HTTPS server on port 443 of a loopback address that plays
 * the servers this project calls, the hjy SDK's server and heartbeat host ({@link HjyRoutes}) and the
 * qcfx platform's api-list, issue-game, sdk-user and h5sdk hosts ({@link QcfxRoutes}). The build's hosts
 * file points the code's hostnames here and its truststore trusts the key the build made. It answers
 * from the request and what it stored; {@link #settings} choose the branches a test wants.
 */
public final class StandInServer {

    /** A route answers one path with the body to send; it throws {@link Refused} for another status. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    /** What a route gets: the host asked for, the path, and the query and form fields together. */
    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        /** The request's headers (names looked up case-insensitively). */
        public Map<String, List<String>> headers = new HashMap<>();

        Request(String host, String path, Map<String, String> params) {
            this.host = host;
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    /** Ends a request with the given HTTP status. */
    public static final class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static final Gson GSON = new Gson();
    /** Switches a test or the person running the server may set (login_mode, cert_mode, recharge_type, ...). */
    public static final Map<String, String> settings = new ConcurrentHashMap<>();
    private static final Map<String, Route> routes = new ConcurrentHashMap<>();
    private static HttpsServer server;

    private StandInServer() {
    }

    /** Starts the server once per process; later calls only return. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        reset();
        HjyRoutes.register();
        QcfxRoutes.register();
        char[] password = System.getProperty("stub.password", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // Under Robolectric the JDK's TLS server fails its handshake; Conscrypt's works.
        SSLContext tls = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", StandInServer::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        server = https;
    }

    /** Forgets every account, token and order and puts the settings back to their defaults. */
    public static synchronized void reset() {
        settings.clear();
        HjyRoutes.reset();
        QcfxRoutes.reset();
    }

    /** Registers a route for a path on any host, or for "host/path" on one host. */
    public static void route(String path, Route route) {
        routes.put(path, route);
    }

    public static String json(Object body) {
        return GSON.toJson(body);
    }

    /** A JSON object from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void handle(HttpExchange exchange) {
        int status = 200;
        String body;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Route route = routes.getOrDefault(host + path, routes.get(path));
            if (route == null) {
                throw new Refused(404, "no route " + path);
            }
            Request request = new Request(host, path, params);
            request.headers = exchange.getRequestHeaders();
            body = route.answer(request);
        } catch (Refused refused) {
            status = refused.status;
            body = refused.getMessage();
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server listening on " + System.getProperty("stub.ip", "127.0.0.1") + ":443");
        Thread.currentThread().join();
    }
}
