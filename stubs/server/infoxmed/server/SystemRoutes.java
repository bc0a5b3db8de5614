// Part of the local backend stand-in (see LocalServer): login, the user, the start screen's
// endpoints (live stream, feedback, released messages), usage tracking and uploads.
package infoxmed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static infoxmed.server.LocalServer.ok;
import static infoxmed.server.LocalServer.reply;

final class SystemRoutes {
    private SystemRoutes() {
    }

    static void register(LocalServer s) {
        Store store = s.store;
        s.route("user/login", c -> {
            String phone = c.str("phone", "");
            String password = c.str("password", "");
            if (phone.isEmpty() || password.isEmpty()) {
                return reply(1, "请输入手机号和密码", null);
            }
            Store.User u = store.login(phone, password);
            if (u == null) {
                return reply(1, "手机号或密码错误", null);
            }
            JsonObject data = profile(u);
            data.addProperty("token", (String) u.state.get("token"));
            return ok(data);
        });
        s.route("user/getUserInfo", c -> c.user == null ? reply(401, "请先登录", null) : ok(profile(c.user)));
        s.route("system/getStreamingInfo", c -> ok(store.json("system").getAsJsonObject().get("streaming")));
        s.route("system/feedback/getMyFeedback", c -> {
            List<JsonObject> mine = new ArrayList<>();
            if (c.user != null) {
                for (JsonElement e : store.table("feedback")) {
                    if (e.getAsJsonObject().get("userId").getAsInt() == c.user.id()) {
                        mine.add(e.getAsJsonObject());
                    }
                }
            }
            Store.sort(mine, "createTime", true);
            return ok(Store.page(mine, c.integer("pageNum", 1), c.integer("pageSize", 20)));
        });
        s.route("system/message/getReleasedMessage", c -> {
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            for (JsonElement e : store.table("messages")) {
                String category = e.getAsJsonObject().get("category").getAsString();
                byCategory.computeIfAbsent(category, k -> new JsonArray()).add(e);
            }
            return ok(byCategory);
        });
        // Example prompts of one AI function, a page at a time: each call for the same function
        // moves on to the next examples, so "refresh" shows others.
        s.route("infoxmed20/getPromptExamples", c -> {
            int functionId = Math.max(c.integer("functionId", 1), 1); // 0 and 1 are both 全能助手
            int pageSize = c.integer("pageSize", 3);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("prompts")) {
                if (e.getAsJsonObject().get("functionId").getAsInt() == functionId) {
                    rows.add(e.getAsJsonObject());
                }
            }
            if (rows.isEmpty() || pageSize <= 0) {
                return ok(rows);
            }
            String key = "prompts" + functionId;
            int start = c.user == null ? 0 : (int) c.user.state.getOrDefault(key, 0);
            List<JsonObject> page = new ArrayList<>();
            for (int i = 0; i < Math.min(pageSize, rows.size()); i++) {
                page.add(rows.get((start + i) % rows.size()));
            }
            if (c.user != null) {
                c.user.state.put(key, (start + pageSize) % rows.size());
            }
            return ok(page);
        });
        s.route("system/addUserUA", c -> track(c, "ua"));
        s.route("system/addBrowsingHistory", c -> track(c, "browsing"));
        s.route("system/upload", c -> {
            Multipart.Part file = c.multipart == null ? null : c.multipart.file();
            if (file == null) {
                return reply(1, "没有文件", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", s.url() + "files/" + store.putFile(file.filename, file.bytes));
            return ok(data);
        });
    }

    /** The user's fields the app reads; never the password. Membership is never granted here. */
    static JsonObject profile(Store.User u) {
        JsonObject data = u.row.deepCopy();
        data.remove("password");
        data.addProperty("ishy", false);
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Object track(LocalServer.Call c, String kind) {
        if (c.user != null) {
            ((List<Object>) c.user.state.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>())).add(c.body);
        }
        return ok(null);
    }
}
