// Part of the local backend stand-in (see LocalServer): the AI chat screen's endpoints and its
// chat-socket replies per function id, computed from the request and the data files.
package infoxmed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static infoxmed.server.LocalServer.ok;
import static infoxmed.server.LocalServer.reply;

/**
 * Serves the AI chat screen's HTTP endpoints and registers chat-socket handlers by function id.
 * Each handler builds its reply from the request and the data-file tables through Store, by
 * keyword overlap, with no language model. Practice statistics are kept in per-user state, keyed
 * by category and today's date. Upload tokens and uploaded keys are held only in this process's
 * in-memory maps.
 */
final class ChatRoutes {
    private static final String[] TIKU = {"临床执业医师", "临床执业助理医师", "护士执业资格", "药学专业"};
    /** Upload tokens handed out, and the stored file of each uploaded key. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> UPLOADS = new ConcurrentHashMap<>();

    private ChatRoutes() {
    }

    public static void register(LocalServer s) {
        Store store = s.store;
        s.route("infoxmed20/getSparkPptTemplate", c -> ok(store.table("chat_ppt_templates")));
        s.route("infoxmed20/getSparkPpt", c -> {
            // The file comes from pptx(), which uses only the outline text; the template value is
            // just written into it, so no template styling is applied.
            String url = s.url() + "files/" + store.putFile("ppt.pptx", pptx(c.str("outline", ""), c.str("template", "1")));
            ChatSocket socket = c.user == null ? null : (ChatSocket) c.user.state.get("chatSocket");
            if (socket != null) {
                socket.send(c.integer("functionId", 116), 7, url);
            }
            return ok(url);
        });
        s.route("infoxmed20/getOperationVideoList", c -> ok(Store.page(rows(more(store, "surgeryVideo")), c.integer("pageNum", 1), c.integer("pageSize", 6))));
        s.route("infoxmed20/getAscoPostMeetingHomeList", c -> ok(more(store, "ascoMeeting")));
        s.route("news/getLatestNewsByCategory", c -> ok(Store.page(news(store, c.integer("category", 1), ""), c.integer("pageNum", 1), c.integer("pageSize", 10))));
        s.route("tiku/guipei/todayStatistics", c -> ok(statistics(c.user, today("guipei:" + c.str("level1", "")), null)));
        s.route("tiku/getUserStatisticsInfo", c -> {
            String category = c.user == null ? TIKU[0] : String.valueOf(c.user.state.getOrDefault("tikuCategory", TIKU[0]));
            return ok(statistics(c.user, today("tiku:" + category), category));
        });
        // The question bank the user picked (categoryId from 1, in TIKU's order).
        s.route("tiku/setUserCategory", c -> {
            int id = c.integer("categoryId", 0);
            if (c.user == null || id < 1 || id > TIKU.length) {
                return reply(1, "没有该题库", null);
            }
            c.user.state.put("tikuCategory", TIKU[id - 1]);
            return ok(TIKU[id - 1]);
        });
        // The practice questions of one category (a training exam's or a question bank's).
        s.route("tiku/getQuestionList", c -> {
            List<JsonObject> rows = rows(store.table("chat_questions"));
            rows.removeIf(q -> !q.get("category").getAsString().equals(c.str("category", "")));
            return ok(rows);
        });
        // An answer to one question: recorded for today's statistics of its category, and judged.
        s.route("tiku/submitAnswer", c -> {
            JsonObject q = Store.find(store.table("chat_questions"), "id", c.str("questionId", ""));
            if (c.user == null || q == null) {
                return reply(1, c.user == null ? "请先登录" : "题目不存在", null);
            }
            String category = q.get("category").getAsString();
            boolean right = q.get("answer").getAsString().equals(c.str("answer", ""));
            int[] counts = (int[]) c.user.state.computeIfAbsent(today((Arrays.asList(TIKU).contains(category) ? "tiku:" : "guipei:") + category), k -> new int[2]);
            synchronized (counts) {
                counts[0]++;
                counts[1] += right ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("right", right);
            data.addProperty("answer", q.get("answer").getAsString());
            data.addProperty("explain", q.get("explain").getAsString());
            return ok(data);
        });
        s.route("infoxmed20/getQiniuUploadToken", c -> {
            String key = c.str("fileName", "upload");
            // The token is a random UUID remembered in TOKENS, not a signed Qiniu upload token, so
            // only this server's qiniu/upload route accepts it.
            String token = UUID.randomUUID().toString();
            TOKENS.put(token, key);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("fullFileName", s.url() + "qiniu/file?key=" + URLEncoder.encode(key, "UTF-8"));
            return ok(data);
        });
        // Only the form's token and file parts are read; a key field in the form is ignored in
        // favour of the key recorded with the token, and the reply body holds just that key.
        s.route("qiniu/upload", c -> {
            Multipart.Part token = c.multipart == null ? null : c.multipart.parts.get("token");
            Multipart.Part file = c.multipart == null ? null : c.multipart.file();
            String key = token == null ? null : TOKENS.get(token.text());
            if (key == null || file == null) {
                return new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid upload token\"}");
            }
            UPLOADS.put(key, store.putFile(file.filename, file.bytes));
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            return data;
        });
        s.route("qiniu/file", c -> {
            String stored = UPLOADS.get(String.valueOf(c.request.getRequestUrl().queryParameter("key")));
            if (stored == null) {
                return new MockResponse().setResponseCode(404);
            }
            // a HEAD reply carries the headers only
            return c.request.getMethod().equals("HEAD") ? new MockResponse().setHeader("Content-Length", store.file(stored).length)
                    : new MockResponse().setBody(new Buffer().write(store.file(stored)));
        });

        ChatSocket.FUNCTIONS.put(111, (socket, request, text) -> literature(store, socket, text));
        ChatSocket.FUNCTIONS.put(311, (socket, request, text) -> grants(store, socket, text));
        ChatSocket.FUNCTIONS.put(214, (socket, request, text) -> review(store, socket, request, text));
        ChatSocket.FUNCTIONS.put(617, (socket, request, text) -> {
            String keywords = topic(text, "手术视频|视频|操作|演示|教学|怎么做|如何|给我|看看|有没有");
            List<JsonObject> found = Store.search(more(store, "surgeryVideo"), keywords, "titleZh", "author");
            if (found.isEmpty()) {
                socket.stream(617, "未找到与“" + text + "”相关的手术视频。");
            } else {
                socket.send(617, 29, found, Map.of("keywords", keywords));
            }
        });
        ChatSocket.FUNCTIONS.put(116, (socket, request, text) -> pptOutline(socket, 116, text));
        ChatSocket.FUNCTIONS.put(813, (socket, request, text) -> pptOutline(socket, 813, text));
        ChatSocket.FUNCTIONS.put(312, (socket, request, text) -> blankSpot(store, socket, text));
        ChatSocket.FUNCTIONS.put(614, (socket, request, text) -> questions(store, socket, 614, request, text));
        ChatSocket.FUNCTIONS.put(615, (socket, request, text) -> questions(store, socket, 615, request, text));
        for (int id = 832; id <= 835; id++) {
            int fid = id;
            ChatSocket.FUNCTIONS.put(id, (socket, request, text) -> {
                List<JsonObject> found = news(store, fid - 831, text);
                if (found.isEmpty()) {
                    socket.stream(fid, "未找到与“" + text + "”相关的资讯。");
                } else {
                    socket.send(fid, 16, found, Map.of("keywords", text, "category", String.valueOf(fid - 831)));
                }
            });
        }
        // Leaving the screen: the functions whose notices are now read.
        ChatSocket.FUNCTIONS.put(9000, (socket, request, text) -> socket.user.state.put("readFunctions", String.valueOf(request.get("attachment"))));
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The rows one of whose keywords (or title words) the text names, most matches first. */
    private static List<JsonObject> matching(JsonArray table, String text, String... fields) {
        String hay = text.toLowerCase(Locale.ROOT);
        TreeMap<Integer, List<JsonObject>> byScore = new TreeMap<>();
        for (JsonObject row : rows(table)) {
            int score = 0;
            for (String f : fields) {
                JsonElement v = row.get(f);
                if (v == null) {
                    continue;
                }
                for (JsonElement word : v.isJsonArray() ? v.getAsJsonArray() : one(v)) {
                    String w = word.getAsString().toLowerCase(Locale.ROOT);
                    if (!w.isEmpty() && hay.contains(w)) {
                        score++;
                    }
                }
            }
            for (String w : hay.split("[\\s，,。？?！!、]+")) {
                if (w.length() > 1 && Store.search(array(row), w, fields).size() > 0) {
                    score++;
                }
            }
            if (score > 0) {
                byScore.computeIfAbsent(-score, k -> new ArrayList<>()).add(row);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        byScore.values().forEach(out::addAll);
        return out;
    }

    private static JsonArray one(JsonElement v) {
        JsonArray a = new JsonArray();
        a.add(v);
        return a;
    }

    private static JsonArray array(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    /** The list KIND of data/ai_more.json, which the "more" pages show. */
    private static JsonArray more(Store store, String kind) {
        return store.json("ai_more").getAsJsonObject().getAsJsonArray(kind);
    }

    /** The text without the words that only say what is asked for (and without punctuation). */
    private static String topic(String text, String generic) {
        return text.replaceAll(generic + "|的|请|帮我|一下|相关|有关|关于|有哪些|哪些|[\\s，,。？?！!、]+", " ").trim().replaceAll(" +", " ");
    }

    /** "@@OR$$keywords$$K" for each document keyword the text names: the clauses the chat's search adds to the text. */
    private static String filter(Store store, String text) {
        Set<String> terms = new LinkedHashSet<>();
        for (JsonElement d : store.table("documents")) {
            for (JsonElement k : d.getAsJsonObject().getAsJsonArray("keywords")) {
                if (text.toLowerCase(Locale.ROOT).contains(k.getAsString().toLowerCase(Locale.ROOT))) {
                    terms.add(k.getAsString());
                }
            }
        }
        StringBuilder out = new StringBuilder();
        terms.forEach(t -> out.append("@@OR$$keywords$$").append(t));
        return out.toString();
    }

    /** The documents the text names, as the more page's search (home/advancedSearch) finds them. */
    private static List<JsonObject> documents(Store store, String text) {
        return HomeRoutes.documents(store, text + filter(store, text), 0, 1, Integer.MAX_VALUE);
    }

    /** 111: the documents the question names, as a literature list (messageType 2). */
    private static void literature(Store store, ChatSocket socket, String text) {
        List<JsonObject> found = documents(store, text);
        if (found.isEmpty()) {
            socket.stream(111, "未检索到与“" + text + "”相关的文献，请换个关键词试试。");
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : found) {
            JsonObject doc = new JsonObject();
            doc.add("id", row.get("id"));
            doc.add("title", row.get("title"));
            doc.add("author", row.get("authors"));
            doc.add("journal", row.get("journal"));
            doc.add("publishDate", row.get("publishTime"));
            doc.addProperty("qiniuUrl", row.has("qiniuUrl") ? row.get("qiniuUrl").getAsString() : "");
            doc.addProperty("totalHits", String.valueOf(found.size()));
            list.add(doc);
        }
        Map<String, String> attachment = new LinkedHashMap<>();
        attachment.put("keywords", text);
        attachment.put("pageSize", String.valueOf(found.size()));
        attachment.put("latest", "");
        attachment.put("filter", filter(store, text));
        attachment.put("order", "0");
        socket.send(111, 2, list, attachment);
    }

    /** 311: the grants of the owner, unit and topic the question names (messageType 6), as the grant search finds them. */
    private static void grants(Store store, ChatSocket socket, String text) {
        Map<String, String> args = new LinkedHashMap<>();
        String rest = text;
        for (String[] arg : new String[][]{{"dwmc", "organization"}, {"fzr", "owner"}}) {
            for (JsonElement g : store.table("grants")) {
                String value = g.getAsJsonObject().get(arg[1]).getAsString();
                if (!value.isEmpty() && rest.contains(value)) {
                    args.put(arg[0], value);
                    rest = rest.replace(value, " ");
                }
            }
        }
        args.put("xmmc", topic(rest, "国家自然科学基金|国自然|基金|项目|课题|负责|承担|查询|查找|搜索|检索|找"));
        List<JsonObject> found = Store.search(store.table("grants"), String.join(" ", args.values()), HomeRoutes.GRANT_FIELDS);
        if (found.isEmpty()) {
            socket.stream(311, "国自然数据库中未找到与“" + text + "”相关的基金项目。");
            return;
        }
        JsonObject result = new JsonObject();
        result.add("callFunctionArgs", LocalServer.GSON.toJsonTree(args));
        result.add("callFunctionResult", LocalServer.GSON.toJsonTree(found));
        socket.send(311, 6, result, Map.of("keywords", args.get("xmmc"), "owner", args.getOrDefault("fzr", ""), "organization", args.getOrDefault("dwmc", "")));
    }

    /** 214: a review of the chosen documents (the attachment's ids), from their titles and abstracts. */
    private static void review(Store store, ChatSocket socket, JsonObject request, String text) {
        StringBuilder out = new StringBuilder();
        int n = 0;
        JsonElement ids = request.get("attachment");
        for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
            JsonObject d = Store.find(store.table("documents"), "id", id.getAsString());
            if (d != null) {
                out.append("\n\n").append(++n).append(". **").append(d.get("title").getAsString())
                        .append("**（").append(d.get("journal").getAsString()).append("，").append(d.get("year").getAsString()).append("）：")
                        .append(d.get("abstract").getAsString());
            }
        }
        socket.stream(214, out.length() == 0 ? ChatSocket.standIn(text)
                : "（本地替身服务，没有语言模型）综述：以下按所选文献整理其研究内容。" + out);
    }

    /** 116/813: an outline built from the topic, after the "[ppt-outline]" marker. */
    private static void pptOutline(ChatSocket socket, int functionId, String text) {
        socket.user.state.put("chatSocket", socket);
        String topic = text.trim().isEmpty() ? "医学主题" : text.trim();
        socket.stream(functionId, "已为您生成“" + topic + "”的PPT大纲，请选择模板生成PPT。[ppt-outline]# " + topic
                + "\n## 一、背景与意义\n## 二、研究现状\n## 三、关键问题\n## 四、总结与展望");
    }

    /** A .pptx (zip) holding the outline as its one slide text. */
    static byte[] pptx(String outline, String template) throws IOException {
        // Only a content-types entry and ppt/outline.txt are written, with no presentation parts,
        // so presentation software will not open the result as a slide deck.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"txt\" ContentType=\"text/plain\"/></Types>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("ppt/outline.txt"));
            zip.write(("template " + template + "\n" + outline).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** 312: the mining steps (28 start, then 25-27 and 31-33) computed from the matching documents. */
    private static void blankSpot(Store store, ChatSocket socket, String text) {
        List<JsonObject> docs = documents(store, text);
        Map<String, Integer> keywords = new TreeMap<>(), years = new TreeMap<>(), journals = new TreeMap<>();
        for (JsonObject d : docs) {
            for (JsonElement k : d.getAsJsonArray("keywords")) {
                keywords.merge(k.getAsString(), 1, Integer::sum);
            }
            years.merge(d.get("year").getAsString(), 1, Integer::sum);
            journals.merge(d.get("journal").getAsString(), 1, Integer::sum);
        }
        // The reported blank spots are no more than the keywords that occur in exactly one
        // matching document; for example, a keyword counted once in the keyword map becomes one
        // entry of the step-32 list.
        List<String> rare = new ArrayList<>();
        keywords.forEach((k, n) -> {
            if (n == 1) {
                rare.add(k);
            }
        });
        socket.send(312, 28, "成功", text);
        socket.send(312, 25, keywords);
        socket.send(312, 26, years);
        socket.send(312, 27, journals);
        socket.send(312, 31, docs.size());
        socket.send(312, 32, rare);
        socket.send(312, 33, rare.isEmpty() ? "暂无明显空白点" : "可关注：" + String.join("、", rare));
    }

    /** 614/615: practice questions of the chosen category (the attachment) that the text names, or all of it. */
    private static void questions(Store store, ChatSocket socket, int functionId, JsonObject request, String text) {
        JsonElement a = request.get("attachment");
        String category = a == null || a.isJsonNull() ? "" : a.getAsString();
        List<JsonObject> inCategory = Store.search(store.table("chat_questions"), category, "category");
        JsonArray pool = new JsonArray();
        inCategory.forEach(pool::add);
        List<JsonObject> found = matching(pool, text, "title", "explain");
        socket.send(functionId, 19, found.isEmpty() ? inCategory : found);
    }

    static List<JsonObject> news(Store store, int category, String text) {
        List<JsonObject> rows = Store.search(more(store, "news"), String.valueOf(category), "category");
        if (!text.isEmpty()) {
            JsonArray pool = new JsonArray();
            rows.forEach(pool::add);
            rows = matching(pool, text, "title", "subtitle");
        }
        Store.sort(rows, "publishDate", true);
        return rows;
    }

    /** The key of today's answers under {@code key}. */
    private static String today(String key) {
        return key + ":" + LocalDate.now();
    }

    /** Answers recorded for the user under {@code key}: counts and, for the question bank, the category. */
    private static JsonObject statistics(Store.User user, String key, String category) {
        Object answers = user == null ? null : user.state.get(key);
        int[] counts = answers instanceof int[] ? (int[]) answers : new int[2];
        JsonObject data = new JsonObject();
        data.addProperty("doneNum", counts[0]);
        data.addProperty("rightNum", counts[1]);
        if (category != null) {
            data.addProperty("category", category);
        }
        return data;
    }
}
