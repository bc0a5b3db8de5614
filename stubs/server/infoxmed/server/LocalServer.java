// Stand-in for the app's backend (its HTTP API and chat sockets), which cannot be had here: a
// small server on 127.0.0.1 that works on the data set in stubs/server/data. Replies are computed
// from the request and that data. Start it alone with the README's command; tests start it in
// process with LocalServer.start(0).
package infoxmed.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class LocalServer {
    public static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;

    /** One endpoint: the reply's JSON, computed from the call. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A request as the routes see it. */
    public static class Call {
        public final RecordedRequest request;
        public final String path;
        public final JsonObject body;
        public final Store.User user;
        public final Multipart multipart;

        Call(RecordedRequest request, String path, JsonObject body, Store.User user, Multipart multipart) {
            this.request = request;
            this.path = path;
            this.body = body;
            this.user = user;
            this.multipart = multipart;
        }

        public String str(String key, String def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        }

        public int integer(String key, int def) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
                return def;
            }
            return (int) Double.parseDouble(e.getAsString());
        }
    }

    LocalServer(Store store) {
        this.store = store;
        SystemRoutes.register(this);
        HomeRoutes.register(this);
        AiRoutes.register(this);
        ChatRoutes.register(this);
        MyRoutes.register(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalServer.this.dispatch(request);
            }
        });
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer s = new LocalServer(Store.load());
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    /** The base url the app's "infoxmed.server" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
        try {
            if (path.equals("ws/endpoint2")) {
                Store.User user = store.userByToken(url.queryParameter("token"));
                if (user == null) {
                    return new MockResponse().setResponseCode(401);
                }
                return new MockResponse().withWebSocketUpgrade(new ChatSocket(this, user));
            }
            if (path.startsWith("files/") && request.getMethod().equals("GET")) {
                byte[] file = store.file(path.substring("files/".length()));
                return file == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(new Buffer().write(file));
            }
            Route route = routes.get(path);
            if (route == null) {
                return json(404, reply(404, "no such endpoint: " + path, null));
            }
            Store.User user = store.userByToken(request.getHeader("token"));
            String type = String.valueOf(request.getHeader("Content-Type"));
            byte[] bytes = request.getBody().readByteArray();
            Multipart multipart = null;
            JsonObject body = new JsonObject();
            if (type.startsWith("multipart/")) {
                multipart = Multipart.parse(type, bytes);
            } else if (bytes.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            Object result = route.handle(new Call(request, path, body, user, multipart));
            if (result instanceof MockResponse) {
                return (MockResponse) result;
            }
            return json(200, result);
        } catch (Exception e) {
            return json(500, reply(500, String.valueOf(e), null));
        }
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    /** The reply every endpoint gives: {code, msg, data}. */
    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(0, "success", data);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        LocalServer s = start(port);
        System.out.println("Local backend listening on " + s.url());
        Thread.currentThread().join();
    }
}
