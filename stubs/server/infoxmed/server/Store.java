// Part of the local backend stand-in (see LocalServer): the data set, loaded from the JSON files in
// stubs/server/data (or the folder the "infoxmed.data" setting names), and the per-user state the
// server keeps while it runs (tokens, uploaded files, anything a route stores).
package infoxmed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    private final Path dir;
    private final Map<String, JsonElement> tables = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** A user of the data set, with the state the server keeps for them. */
    public static class User {
        public final JsonObject row;
        public final Map<String, Object> state = new ConcurrentHashMap<>();

        User(JsonObject row) {
            this.row = row;
        }

        public int id() {
            return row.get("userId").getAsInt();
        }
    }

    private final List<User> users = new ArrayList<>();

    Store(Path dir) {
        this.dir = dir;
        for (JsonElement e : table("users")) {
            users.add(new User(e.getAsJsonObject()));
        }
    }

    static Store load() {
        return new Store(Paths.get(System.getProperty("infoxmed.data", "stubs/server/data")));
    }

    /** The rows of data/NAME.json (an array), read once. */
    public JsonArray table(String name) {
        return json(name).getAsJsonArray();
    }

    /** data/NAME.json as it is. */
    public JsonElement json(String name) {
        return tables.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(n + ".json")), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("missing data file " + n + ".json", e);
            }
        });
    }

    public User login(String phone, String password) {
        for (User u : users) {
            if (u.row.get("phone").getAsString().equals(phone) && u.row.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                u.state.put("token", token);
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    /** Keeps an uploaded file; it is served at files/NAME. */
    public String putFile(String name, byte[] bytes) {
        String stored = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^\\w.\\-]", "_");
        files.put(stored, bytes);
        return stored;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The rows whose fields hold every word of {@code keyword} (case ignored); all rows for none. */
    public static List<JsonObject> search(JsonArray rows, String keyword, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            StringBuilder text = new StringBuilder();
            for (String f : fields) {
                JsonElement v = row.get(f);
                if (v != null && !v.isJsonNull()) {
                    text.append(v.isJsonPrimitive() ? v.getAsString() : v.toString()).append(' ');
                }
            }
            String hay = text.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                out.add(row);
            }
        }
        return out;
    }

    /** Sorts by a field, numbers by value and text by its order, highest first when {@code desc}. */
    public static void sort(List<JsonObject> rows, String field, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparing(r -> {
            JsonElement v = r.get(field);
            return v == null || v.isJsonNull() ? "" : v.getAsString();
        }, (a, b) -> {
            try {
                return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        });
        rows.sort(desc ? c.reversed() : c);
    }

    /** Page {@code pageNum} (from 1) of {@code pageSize} rows. */
    public static <T> List<T> page(List<T> rows, int pageNum, int pageSize) {
        int from = Math.max(pageNum - 1, 0) * pageSize;
        if (pageSize <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }

    /** The row whose {@code field} equals {@code value}, or null. */
    public static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
