// Stand-in for the video portal server (the app's REST back end, https://<account>.videoportal.example/api/v1)
// and for the ping host (http://www.pingcheck.example/). Own code written from the app's callers.
package com.symelin.stubs.portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves the endpoints the app calls under /api/v1 over HTTPS, and answers anything on the plain
 * HTTP port (the app's connectivity ping only connects). Options are key=value arguments:
 * seed, keystore, storepass, codes, bind, https-port, http-port.
 */
public class PortalServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/api/v1";

    private final Store store;
    private final Logins logins;

    PortalServer(Store store, Logins logins) {
        this.store = store;
        this.logins = logins;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0)
                opts.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        Path seed = Paths.get(opts.getOrDefault("seed", "stubs/server/seed.json"));
        Path keystore = Paths.get(opts.getOrDefault("keystore", "target/stubs/portal.p12"));
        char[] storePass = opts.getOrDefault("storepass", "changeit").toCharArray();
        Path codes = Paths.get(opts.getOrDefault("codes", "target/stubs/codes"));
        String bind = opts.getOrDefault("bind", "127.0.0.1");
        int httpsPort = Integer.parseInt(opts.getOrDefault("https-port", "443"));
        int httpPort = Integer.parseInt(opts.getOrDefault("http-port", "80"));

        Store store = new Store(seed);
        Logins logins = new Logins(store, codes);
        PortalServer portal = new PortalServer(store, logins);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, storePass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", portal::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();

        HttpServer ping = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
        ping.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            send(exchange, 200, "text/plain; charset=utf-8", "OK\n".getBytes(StandardCharsets.UTF_8));
        });
        ping.setExecutor(Executors.newCachedThreadPool());
        ping.start();

        log("READY https=" + bind + ":" + httpsPort + " http=" + bind + ":" + httpPort);
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** A finished answer: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(JsonElement json) {
            return json(200, json);
        }
    }

    /** Thrown anywhere to answer with an error status and body. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        Fail(int status, String error, String description) {
            this(status, error(error, description));
        }
    }

    static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("Error", error);
        o.addProperty("ErrorDescription", description);
        return o;
    }

    /** One parsed request. */
    static final class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        String body = "";
        JsonObject user;

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key) {
            String v = query.get(key);
            try {
                return v == null ? 0 : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "invalid_request", "Parameter " + key + " is not a number.");
            }
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "invalid_request", "The body is not a JSON object.");
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        Reply reply;
        try {
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getRawPath();
            parseForm(exchange.getRequestURI().getRawQuery(), req.query);
            req.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    || req.path.startsWith(API + "/token/"))
                parseForm(req.body, req.form);
            reply = route(req, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Fail f) {
            reply = Reply.json(f.status, f.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, error("server_error", "The server failed: " + e));
        }
        log(req.method + " " + req.path + (req.query.isEmpty() ? "" : " " + req.query) + " -> " + reply.status
                + (req.user != null ? " (" + req.user.get("UserName").getAsString() + ")" : ""));
        send(exchange, reply.status, reply.type, reply.body);
    }

    private Reply route(Req req, String authorization) {
        if (!req.path.startsWith(API + "/"))
            throw new Fail(404, "not_found", "No such endpoint.");
        String call = req.method + " " + req.path.substring(API.length());

        // Sign-in calls carry no token; Picasso loads the images without one.
        switch (call) {
            case "POST /token/mobile":
                return logins.token(req.form);
            case "POST /token/sendSecurityCode":
                return logins.sendCode(req.form);
            case "POST /token/securityQuestion":
                return logins.answer(req.form);
            case "GET /users/getAvatar":
                return Media.avatar(store.user(req.qInt("UserId")), req.qInt("width"), req.qInt("height"));
            case "GET /videos/getThumbnail":
                return Media.thumbnail(store.fileById(req.qInt("videoId")), req.qInt("redactionVideoId"),
                        req.qInt("width"), req.qInt("height"));
            default:
                break;
        }

        req.user = logins.userFor(authorization);
        JsonObject me = req.user;
        switch (call) {
            case "GET /settings/Tags":
                return Reply.ok(store.tags());
            case "GET /cases/getCaseStatus":
                return Reply.ok(store.caseStatuses());
            case "GET /cases/getCategories":
                return Reply.ok(store.categories());
            case "GET /cameras/getAssignedCameras":
                return Reply.ok(store.assignedCameras(me));
            case "GET /videos/files":
                return Reply.ok(store.files(me, req.query));
            case "GET /cases/getCases":
                return Reply.ok(store.cases(me, req.query));
            case "GET /users/getUsers/lightweight":
                return Reply.ok(store.users(req.q("Name"), req.query));
            case "GET /videos/locations":
                return Reply.ok(store.locations(req.q("Location"), req.query));
            case "PUT /videos/edit":
                return Reply.ok(store.editFile(me, req.json()));
            case "PUT /cases/edit":
                return Reply.ok(store.editCase(me, req.json()));
            case "GET /cases/getFiles":
                return Reply.ok(store.caseFiles(me, req.qInt("CaseId")));
            case "GET /cases/downloadFile":
                return Reply.ok(store.caseFileInfo(me, req.qInt("CaseId"), req.q("FileName")));
            case "GET /videos/getVideoUrl":
                return Reply.ok(store.videoFileInfo(me, req.q("FileName")));
            case "GET /videos/generate":
                return Reply.ok(store.generateVideo(me, req.q("FileName"), req.q("DateOfRecord")));
            case "POST /videos/commit":
                return Reply.ok(store.commitVideo(me, req.json()));
            case "GET /cases/generateFile":
                return Reply.ok(store.generateCaseFile(me, req.qInt("CaseId"), req.q("FileName")));
            case "POST /cases/commit":
                return Reply.ok(store.commitCaseFile(me, req.q("FileName")));
            default:
                throw new Fail(404, "not_found", "No such endpoint: " + call);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
