// Part of the local backend stand-in (see LocalServer): the AI home's lists, data in data/ai_more.json.
package infoxmed.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static infoxmed.server.LocalServer.ok;

/**
 * infoxmed20/more/KIND for each list of ai_more.json: rows holding every word of "keywords", whose
 * fields equal every other non-empty string given (departmentName, category, year, ...); order 1 =
 * newest publishDate first; paged by pageNum/pageSize. A category's news are those the chat's news
 * card finds for the same words.
 */
final class AiRoutes {
    private static final Set<String> PAGING = Set.of("keywords", "pageNum", "pageSize", "order");

    private AiRoutes() {
    }

    public static void register(LocalServer s) {
        for (Map.Entry<String, JsonElement> kind : s.store.json("ai_more").getAsJsonObject().entrySet()) {
            s.route("infoxmed20/more/" + kind.getKey(), c -> {
                List<JsonObject> rows = kind.getKey().equals("news") && !c.str("category", "").isEmpty() // as the chat's news card found them
                        ? ChatRoutes.news(s.store, c.integer("category", 1), c.str("keywords", ""))
                        : Store.search(kind.getValue().getAsJsonArray(), c.str("keywords", ""), fields(kind.getValue()));
                for (Map.Entry<String, JsonElement> p : c.body.entrySet()) {
                    if (!PAGING.contains(p.getKey()) && p.getValue().isJsonPrimitive() && !p.getValue().getAsString().isEmpty()) {
                        rows.removeIf(r -> r.has(p.getKey()) && !r.get(p.getKey()).getAsString().equals(p.getValue().getAsString()));
                    }
                }
                if (c.integer("order", 0) == 1) {
                    Store.sort(rows, "publishDate", true);
                }
                return ok(Store.page(rows, c.integer("pageNum", 1), c.integer("pageSize", 10)));
            });
        }
    }

    /** The fields a keyword is looked for in: all of a row's. */
    private static String[] fields(JsonElement rows) {
        return rows.getAsJsonArray().size() == 0 ? new String[0]
                : rows.getAsJsonArray().get(0).getAsJsonObject().keySet().toArray(new String[0]);
    }
}
