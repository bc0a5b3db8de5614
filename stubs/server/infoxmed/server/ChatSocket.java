// Part of the local backend stand-in (see LocalServer): the chat socket at ws/endpoint2. It answers
// "ping" with "pong" and each chat message with replies in the shape the app parses:
// {"type":"5","message":"<WSResponseBean JSON>"}. A function id may have its own handler (see
// handle()); the others get the plain stand-in reply below. There is no language model here: that
// reply is built from the user's own words and says so. Text is streamed in messageType 8 chunks,
// the last of which is "[stop]".
package infoxmed.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ChatSocket extends WebSocketListener {
    /** What one function id does with a message; {@code request} is the JSON the app sent. */
    public interface Function {
        void reply(ChatSocket socket, JsonObject request, String text) throws Exception;
    }

    /** Handlers by function id, added by the area classes. */
    public static final Map<Integer, Function> FUNCTIONS = new ConcurrentHashMap<>();
    public final LocalServer server;
    public final Store.User user;
    private WebSocket socket;

    ChatSocket(LocalServer server, Store.User user) {
        this.server = server;
        this.user = user;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        // the user's latest socket, for replies that follow an HTTP request (e.g. an interpretation)
        user.state.put("socket", this);
        webSocket.send("连接成功");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        socket = webSocket;
        if (text.equals("ping")) {
            webSocket.send("pong");
            return;
        }
        try {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            if (!request.has("functionId") && request.has("message")) {
                // the app's shape: {"message": "<AiChartMessageBean JSON>"}
                request = JsonParser.parseString(request.get("message").getAsString()).getAsJsonObject();
            }
            int functionId = request.has("functionId") ? request.get("functionId").getAsInt() : 1;
            Function f = FUNCTIONS.get(functionId);
            if (f != null) {
                f.reply(this, request, content(request));
            } else {
                stream(functionId, standIn(content(request)));
            }
        } catch (Exception e) {
            send(1, 8, "[error] " + e.getMessage());
            send(1, 8, "[stop]");
        }
    }

    /** The user's text in the request: its "content" (or "message") field. */
    public static String content(JsonObject request) {
        for (String key : new String[]{"content", "message", "question"}) {
            JsonElement e = request.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    /** The reply where a language model would answer: built from the user's words. */
    public static String standIn(String text) {
        return "（本地替身服务，没有语言模型）您的问题是：“" + text + "”。以下是对其关键词的整理："
                + String.join("、", text.trim().split("[\\s，,。？?！!]+")) + "。";
    }

    /** Sends {@code text} in messageType 8 chunks, then "[stop]". */
    public void stream(int functionId, String text) {
        stream(functionId, text, null);
    }

    /** The same, each chunk carrying {@code attachment}. */
    public void stream(int functionId, String text, Object attachment) {
        int size = 8;
        for (int i = 0; i < text.length(); i += size) {
            send(functionId, 8, text.substring(i, Math.min(text.length(), i + size)), attachment);
        }
        send(functionId, 8, "[stop]", attachment);
    }

    /** One type-5 message carrying a WSResponseBean. */
    public void send(int functionId, int messageType, Object content) {
        send(functionId, messageType, content, null);
    }

    public void send(int functionId, int messageType, Object content, Object attachment) {
        JsonObject bean = new JsonObject();
        bean.addProperty("functionId", functionId);
        bean.addProperty("messageType", messageType);
        bean.addProperty("ts", System.currentTimeMillis());
        bean.add("content", LocalServer.GSON.toJsonTree(content));
        if (attachment != null) {
            bean.add("attachment", LocalServer.GSON.toJsonTree(attachment));
        }
        push("5", bean.toString());
    }

    /** A message of another type ({"type", "message"}), e.g. "1" a system message. */
    public void push(String type, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("message", message);
        socket.send(out.toString());
    }
}
