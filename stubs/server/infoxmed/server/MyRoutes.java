// Part of the local backend stand-in (see LocalServer): identity certification, the pickers'
// choices, the college videos and the document editor's rewrite.
package infoxmed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static infoxmed.server.LocalServer.ok;
import static infoxmed.server.LocalServer.reply;

final class MyRoutes {
    private MyRoutes() {
    }

    public static void register(LocalServer s) {
        Store store = s.store;
        JsonObject options = store.json("options").getAsJsonObject();
        s.route("identity/getInfo", c -> {
            if (c.user == null) {
                return reply(401, "请先登录", null);
            }
            Object info = c.user.state.get("identity");
            return ok(info == null ? new JsonObject() : info);
        });
        // Keeps what was submitted; the hospital picker's "id|name" is stored as the name.
        s.route("identity/uploadInfo", c -> {
            if (c.user == null) {
                return reply(401, "请先登录", null);
            }
            int type = c.integer("certificationType", 0);
            if (type < 1 || type > 8 || c.str("trueName", "").isEmpty()) {
                return reply(1, "请完善信息", null);
            }
            JsonObject info = c.body.deepCopy();
            info.addProperty("certificationType", String.valueOf(type));
            String hospital = c.str("hospital", "");
            info.addProperty("hospital", hospital.substring(hospital.indexOf('|') + 1));
            JsonObject department = Store.find(options.getAsJsonArray("department"), "id", String.valueOf(c.integer("departmentId", 0)));
            if (department != null) {
                info.addProperty("departmentName", department.get("name").getAsString());
            }
            c.user.state.put("identity", info);
            return ok(null);
        });
        // Choices of one picker (hospital, department, title of an identity, school, major, unit).
        s.route("identity/getOptions", c -> {
            String type = c.str("type", "");
            JsonElement list = options.get(type);
            if (list != null && list.isJsonObject()) {
                JsonArray rows = new JsonArray();
                JsonElement titles = list.getAsJsonObject().get(String.valueOf(c.integer("identity", 1)));
                for (JsonElement t : titles == null ? new JsonArray() : titles.getAsJsonArray()) {
                    JsonObject row = new JsonObject();
                    row.add("name", t);
                    rows.add(row);
                }
                list = rows;
            }
            return list == null ? reply(1, "没有该类选项", null) : ok(Store.search(list.getAsJsonArray(), c.str("keyword", ""), "name"));
        });
        s.route("college/getVideoList", c -> {
            List<JsonObject> rows = Store.page(Store.search(store.table("videos"), c.str("keyword", ""), "title", "subTitle", "author"),
                    c.integer("pageNum", 1), c.integer("pageSize", 10));
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) {
                JsonObject row = r.deepCopy();
                row.addProperty("filePic", s.url() + r.get("filePic").getAsString());
                out.add(row);
            }
            return ok(out);
        });
        s.route("college/documentRewrite", c -> {
            String selected = c.str("selectContent", "");
            JsonObject data = new JsonObject();
            data.addProperty("content", rewrite(c.str("question", ""), selected.isEmpty() ? c.str("content", "") : selected));
            return ok(data);
        });
    }

    /** Rewrites text as the request's words ask, by plain rules (there is no language model here). */
    static String rewrite(String question, String text) {
        String t = text.trim();
        if (question.matches(".*(精简|缩写|简短|简化|压缩).*")) {
            String[] sentences = t.split("(?<=[。！？.!?])");
            return sentences[0].trim();
        }
        if (question.matches(".*(扩写|展开|详细|补充).*")) {
            return t + "（补充：" + question.replaceAll("(扩写|展开|详细|补充|一下|请|把|这段)", "").trim() + "）";
        }
        if (question.matches(".*(加粗|强调|突出).*")) {
            return "**" + t + "**";
        }
        if (question.matches(".*(列表|分点|要点).*")) {
            return "- " + String.join("\n- ", t.split("[。；;]\\s*"));
        }
        return question.trim() + "：" + t;
    }
}
