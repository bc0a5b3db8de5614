// Part of the local backend stand-in (see LocalServer): the home tab's endpoints (document, drug,
// guideline, journal, question and NSFC grant search; documents by id and by journal; the
// document panels' interpretation, Q&A (socket function 113), translation and PPT) over the data files
// documents, journals, grants, questions, drugs and guides.
package infoxmed.server;

import static infoxmed.server.LocalServer.ok;
import static infoxmed.server.LocalServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the home tab's search, document, journal and document-panel requests from the documents,
 * journals, grants, questions, drugs and guides tables, using Store's keyword search and paging.
 * Replies that the app expects over the chat socket (interpretation, translation, PPT progress and
 * Q&A) are pushed on the user's latest socket. The interpretation and PPT routes therefore answer
 * with an error message until the app has connected one, and the translation route until then
 * tells the app to use online translation.
 */
final class HomeRoutes {
    private static final String[] DOC_FIELDS = {"title", "authors", "journal", "abstract", "text", "projectId", "keywords"};
    static final String[] GRANT_FIELDS = {"title", "owner", "organization", "abstractChinese", "abstractEnglish"};
    /** The url of each document's generated PPT, by document id. */
    private static final Map<String, String> PPTS = new ConcurrentHashMap<>();

    public static void register(LocalServer s) {
        Store store = s.store;
        s.route("home/advancedSearch", c -> ok(documents(store, c.str("keywords", ""), c.integer("order", 0), c.integer("pageNum", 1), c.integer("pageSize", 20))));
        s.route("home/getDocumentById", c -> {
            JsonObject doc = Store.find(store.table("documents"), "id", c.str("documentId", ""));
            return doc == null ? reply(404, "文献不存在", null) : ok(doc);
        });
        s.route("home/getJournalFullInfo", c -> {
            JsonObject j = Store.find(store.table("journals"), "id", c.str("journalId", ""));
            if (j == null) {
                return reply(404, "期刊不存在", null);
            }
            JsonObject out = j.deepCopy();
            StringBuilder years = new StringBuilder();
            ofJournal(store, j.get("id").getAsString()).stream().map(d -> d.get("year").getAsString()).distinct().sorted()
                    .forEach(y -> years.append(years.length() == 0 ? "" : " ").append(y).append(':')
                            .append(ofJournal(store, j.get("id").getAsString()).stream().filter(d -> d.get("year").getAsString().equals(y)).count()));
            out.addProperty("yearsCount", years.toString());
            return ok(out);
        });
        s.route("home/getDocumentListByJournal", c -> {
            List<JsonObject> rows = ofJournal(store, c.str("journalId", ""));
            String date = c.str("date", "");
            rows.removeIf(d -> !date.isEmpty() && d.get("publishTime").getAsString().compareTo(date) < 0);
            Store.sort(rows, "publishTime", true);
            return ok(Store.page(rows, c.integer("pageNum", 1), c.integer("pageSize", 10)));
        });
        for (String kind : new String[]{"View", "Download", "Collect"}) {
            // the user's own documents of that kind (viewed ones are the browsing history) in the journal
            s.route("home/get" + kind + "DocumentListByJournal", c -> {
                List<JsonObject> rows = ofJournal(store, c.str("journalId", ""));
                List<?> mine = c.user == null ? new ArrayList<>() : (List<?>) c.user.state.getOrDefault(kind.equals("View") ? "browsing" : kind.toLowerCase(Locale.ROOT), new ArrayList<>());
                rows.removeIf(d -> mine.stream().noneMatch(m -> String.valueOf(m).contains("\"id\":\"" + d.get("id").getAsString() + "\"")));
                return ok(Store.page(rows, c.integer("pageNum", 1), c.integer("pageSize", 10)));
            });
        }
        s.route("home/subscribeJournal", c -> {
            if (c.user == null) {
                return reply(401, "请先登录", null);
            }
            @SuppressWarnings("unchecked")
            Set<String> subs = (Set<String>) c.user.state.computeIfAbsent("journals", k -> ConcurrentHashMap.newKeySet());
            String id = c.str("journalId", "");
            if (c.body.has("subscribe")) {
                if (c.body.get("subscribe").getAsBoolean()) {
                    subs.add(id);
                } else {
                    subs.remove(id);
                }
            }
            return ok(subs.contains(id));
        });
        search(s, "home/searchDrug", "drugs", "title", "subtitle");
        search(s, "home/searchGuide", "guides", "title", "subtitle");
        search(s, "home/searchJournal", "journals", "fullName", "shortName", "tags");
        search(s, "home/searchQuestion", "questions", "title", "optionsStr", "explain");
        search(s, "home/searchNatural", "grants", GRANT_FIELDS);
        s.route("home/searchInterpretation", c -> {
            List<JsonObject> rows = Store.search(store.table("documents"), c.str("keywords", ""), "title", "interpretation");
            rows.removeIf(d -> d.get("interpretation").getAsString().isEmpty());
            return ok(Store.page(rows, c.integer("pageNum", 1), c.integer("pageSize", 20)));
        });
        s.route("infoxmed20/getWenxianjiedu", c -> {
            JsonObject doc = Store.find(store.table("documents"), "id", c.str("documentId", ""));
            ChatSocket socket = c.user == null ? null : (ChatSocket) c.user.state.get("socket");
            if (doc == null || socket == null) {
                return reply(1, doc == null ? "文献不存在" : "请先连接消息服务", null);
            }
            // The interpretation is the stored title, abstract and text sent back verbatim, not a
            // generated reading of the document.
            socket.stream(114, "（本地替身服务，没有语言模型）**" + doc.get("title").getAsString() + "**\n\n"
                    + doc.get("abstract").getAsString() + "\n\n" + doc.get("text").getAsString(), doc.get("id").getAsString());
            return ok(null);
        });
        s.route("home/getChinesePdf", c -> {
            JsonObject doc = Store.find(store.table("documents"), "id", c.str("documentId", ""));
            if (doc == null) {
                return reply(404, "文献不存在", null);
            }
            // No translation is done here: titleZh is read from the table, and the abstract and
            // the sections split from the text go out as stored.
            JsonObject data = new JsonObject();
            data.addProperty("titleZh", doc.get("titleZh").getAsString());
            data.addProperty("abstractZh", doc.get("abstract").getAsString());
            JsonArray sections = new JsonArray();
            for (String part : doc.get("text").getAsString().split("(?<=\\.) (?=[A-Z][a-z]+\\. )")) {
                JsonObject sec = new JsonObject();
                sec.addProperty("n", sections.size() + 1 + ". ");
                sec.addProperty("headingZh", part.substring(0, part.indexOf('.')));
                sec.addProperty("textZh", part.substring(part.indexOf('.') + 1).trim());
                sections.add(sec);
            }
            data.add("sections", sections);
            return ok(data);
        });
        // The DeepL translation the data set holds for a document arrives over the app's socket
        // (message type "8"); a document without one is to be translated online.
        s.route("home/getChinesePdfMarkdownDeepl", c -> {
            JsonObject doc = Store.find(store.table("documents"), "id", c.str("documentId", ""));
            ChatSocket socket = c.user == null ? null : (ChatSocket) c.user.state.get("socket");
            if (doc == null || !doc.has("markdownDeepl") || socket == null) {
                return reply(-1, "请使用在线翻译", null);
            }
            socket.push("8", doc.get("markdownDeepl").getAsString());
            return ok(null);
        });
        // A document's PPT: its url once generated; else it is generated from the document and
        // its progress goes over the app's socket (message type "7": progress, and at 100 the url).
        s.route("home/getGeneratedPpt", c -> {
            JsonObject doc = Store.find(store.table("documents"), "id", c.str("documentId", ""));
            if (doc == null) {
                return reply(404, "文献不存在", null);
            }
            String id = doc.get("id").getAsString();
            if (PPTS.containsKey(id)) {
                return ok(PPTS.get(id));
            }
            ChatSocket socket = c.user == null ? null : (ChatSocket) c.user.state.get("socket");
            if (socket == null) {
                return reply(1, "请先连接消息服务", null);
            }
            String url = s.url() + "files/" + store.putFile("document-" + id + ".pptx", ChatRoutes.pptx("# " + doc.get("title").getAsString()
                    + "\n## 摘要\n" + doc.get("abstract").getAsString() + "\n## 正文\n" + doc.get("text").getAsString(), "1"));
            PPTS.put(id, url);
            // The file is written in full before any progress is sent, and all four progress
            // messages go out at once before the reply, rather than over time.
            for (int progress = 25; progress <= 100; progress += 25) {
                JsonObject message = new JsonObject();
                message.addProperty("progress", String.valueOf(progress));
                message.addProperty("pptUrl", progress == 100 ? url : "");
                socket.push("7", message.toString());
            }
            return reply(1, "PPT生成中", null);
        });
        ChatSocket.FUNCTIONS.put(113, (socket, request, text) -> {
            String docId = request.has("attachment") ? request.get("attachment").getAsString() : "";
            JsonObject doc = Store.find(store.table("documents"), "id", docId);
            socket.stream(113, doc == null ? "未找到这篇文献。" : answer(doc, text), docId);
        });
    }

    /**
     * The sentences of the document's own text that hold a word of the question; Chinese has no
     * spaces, so each two characters of a run of Chinese count as a word.
     */
    static String answer(JsonObject doc, String question) {
        StringBuilder out = new StringBuilder();
        List<String> words = new ArrayList<>();
        for (String w : question.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+|(?<=\\p{IsHan})(?!\\p{IsHan})|(?<!\\p{IsHan})(?=\\p{IsHan})")) {
            if (w.matches("\\p{IsHan}+")) {
                for (int i = 0; i + 2 <= w.length(); i++) {
                    words.add(w.substring(i, i + 2));
                }
            } else if (w.length() > 2) {
                words.add(w);
            }
        }
        for (String sentence : (doc.get("abstract").getAsString() + " " + doc.get("text").getAsString()).split("(?<=\\P{IsHan}\\.)\\s+|(?<=。)\\s*")) {
            for (String w : words) {
                if (sentence.toLowerCase(Locale.ROOT).contains(w)) {
                    out.append(sentence).append(' ');
                    break;
                }
            }
        }
        return out.length() == 0 ? "文中未找到与“" + question + "”相关的内容。" : "文中相关内容：" + out.toString().trim();
    }

    private static void search(LocalServer s, String path, String table, String... fields) {
        s.route(path, c -> {
            List<JsonObject> rows = Store.search(s.store.table(table), c.str("keywords", ""), fields);
            rows.removeIf(r -> r.get("id").getAsString().equals(c.str("excludeId", "")));
            return ok(Store.page(rows, c.integer("pageNum", 1), c.integer("pageSize", 20)));
        });
    }

    private static List<JsonObject> ofJournal(Store store, String journalId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.table("documents")) {
            if (e.getAsJsonObject().get("journalId").getAsString().equals(journalId)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * Documents for a keyword string of "@@OP$$field$$value[$$value2]" clauses (OP AND/OR/NOT; the
     * field doc_publish_time takes a yyyy-MM-dd range) and plain words; order 1 newest first, 2
     * oldest first, 3 by impact factor; each row carries the total as totalHits.
     */
    static List<JsonObject> documents(Store store, String keywords, int order, int pageNum, int pageSize) {
        String[] parts = keywords.split("@@");
        StringBuilder words = new StringBuilder(parts[0]);
        List<String[]> clauses = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            String[] f = parts[i].split("\\$\\$");
            if (f.length < 3) {
                words.append(' ').append(parts[i]);
                continue;
            }
            boolean range = f[1].equals("doc_publish_time") && f.length > 3;
            // text after a range's end date (or a field clause's value) is more plain words
            int last = range ? 3 : 2;
            String tail = f[last].length() > 10 && range ? f[last].substring(10) : "";
            f[last] = range ? f[last].substring(0, Math.min(10, f[last].length())) : f[last];
            words.append(' ').append(tail);
            for (int k = last + 1; k < f.length; k++) {
                words.append(' ').append(f[k]);
            }
            clauses.add(f);
        }
        List<JsonObject> rows = Store.search(store.table("documents"), null, DOC_FIELDS);
        rows.removeIf(d -> {
            // (the words and every AND clause, no NOT clause) or any OR clause
            boolean all = !Store.search(single(d), words.toString(), DOC_FIELDS).isEmpty();
            boolean any = false;
            for (String[] f : clauses) {
                boolean hit = f[1].equals("doc_publish_time")
                        ? d.get("publishTime").getAsString().compareTo(f[2]) >= 0 && (f.length < 4 || d.get("publishTime").getAsString().compareTo(f[3]) <= 0)
                        : !Store.search(single(d), f[2], DOC_FIELDS).isEmpty();
                all &= f[0].equals("OR") || (f[0].equals("NOT") != hit);
                any |= f[0].equals("OR") && hit;
            }
            return !(all || any);
        });
        if (order == 1 || order == 2) {
            Store.sort(rows, "publishTime", order == 1);
        } else if (order == 3) {
            Store.sort(rows, "impactFactor", true);
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject d : Store.page(rows, pageNum, pageSize)) {
            JsonObject row = d.deepCopy();
            row.addProperty("totalHits", String.valueOf(rows.size()));
            page.add(row);
        }
        return page;
    }

    private static JsonArray single(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }
}
