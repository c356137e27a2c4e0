/* In-memory data of the backend stand-in: one collection per seed file (data/NAME.json, read on
 * first use, its times relative to that moment), the sessions of signed-in users, and the generic
 * list/save/delete operations of the route table. Field names are matched ignoring case, stored in
 * the spelling of the seed. */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final File dir;
    private final Map<String, JsonElement> data = new HashMap<>();
    /** each collection's first seed item: the fields its readers read, kept when the collection empties */
    private final Map<String, JsonObject> shapes = new HashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    /** the bytes of each uploaded picture, by the address (host/path) the upload answered */
    final Map<String, byte[]> files = new HashMap<>();

    Store(File dir) {
        this.dir = dir;
    }

    synchronized void reset() {
        data.clear();
        shapes.clear();
        sessions.clear();
        files.clear();
    }

    /** The content of seed file NAME.json as first read, with the writes made since. */
    JsonElement seed(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                JsonElement e = relative(new JsonParser().parse(new String(Files.readAllBytes(new File(dir, n + ".json").toPath()), StandardCharsets.UTF_8)));
                if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) shapes.put(n, e.getAsJsonArray().get(0).getAsJsonObject().deepCopy());
                return e;
            } catch (IOException e) {
                throw new IllegalStateException("stub-server: seed " + n, e);
            }
        });
    }

    private static final Pattern RELATIVE = Pattern.compile("now([+-]\\d+)(?:([mh])|d(?: (\\d\\d:\\d\\d:\\d\\d)|\\{([^}]+)})?)");

    /**
     * The seed's times given relative to now, as times: "now-10m" is 10 minutes before now, "now+2h" 2 hours after it, "now-16d 09:02:00"
     * 09:02:00 of the day 16 days before today; "now+30d" the date of the day 30 days after today, "now+30d{yyyy.MM.dd}" that date so written.
     * A string may hold several among other text, as a validity does ("now-10d至now+20d").
     */
    static JsonElement relative(JsonElement e) {
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, relative(e.getAsJsonArray().get(i)));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(relative(f.getValue()));
        Matcher m = RELATIVE.matcher(e.isJsonPrimitive() ? e.getAsString() : "");
        if (!m.find()) return e;
        StringBuffer out = new StringBuffer();
        do {
            int n = Integer.parseInt(m.group(1));
            boolean date = m.group(2) == null && m.group(3) == null;
            LocalDateTime at = m.group(2) != null ? LocalDateTime.now().plusMinutes(m.group(2).equals("h") ? n * 60L : n) : LocalDate.now().plusDays(n).atTime(date ? LocalTime.MIDNIGHT : LocalTime.parse(m.group(3)));
            m.appendReplacement(out, Matcher.quoteReplacement(at.format(DateTimeFormatter.ofPattern(m.group(4) != null ? m.group(4) : date ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss"))));
        } while (m.find());
        return new JsonPrimitive(m.appendTail(out).toString());
    }

    /** Keeps an upload's bytes (Base64, as the app sends them) under the address answered: http://ADDRESS. */
    String upload(String address, String base64) {
        files.put(address.toLowerCase(Locale.ROOT), Base64.getMimeDecoder().decode(base64));
        return "http://" + address;
    }

    JsonArray coll(String name) {
        return seed(name).getAsJsonArray();
    }

    /** A new session for the user; its id is what the app sends back as sessionId. */
    String open(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user);
        return id;
    }

    /** The items of the user (items that name no owner are everybody's), paged when asked. */
    JsonArray list(String coll, JsonObject user, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int skip = pageSize > 0 ? (Math.max(pageIndex, 1) - 1) * pageSize : 0;
        for (JsonElement e : coll(coll)) {
            if (!owns(user, e.getAsJsonObject())) continue;
            if (skip-- > 0) continue;
            if (pageSize > 0 && out.size() == pageSize) break;
            out.add(e);
        }
        return out;
    }

    /** The user's item with this id, or null. */
    JsonObject find(String coll, JsonObject user, String id) {
        for (JsonElement e : coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id) && owns(user, o)) return o;
        }
        return null;
    }

    /**
     * Adds an item (id absent or 0) or updates the user's item with that id, from the fields of
     * `from` that the seed's items have (all of them when the seed has none); a new item gets the
     * next id, the user as owner and the seed's other fields blank.
     */
    JsonObject save(String coll, JsonObject user, JsonObject from) {
        JsonArray items = coll(coll);
        JsonObject shape = shapes.getOrDefault(coll, from);
        String id = str(from, "id");
        JsonObject item = id.isEmpty() || id.equals("0") ? null : find(coll, user, id);
        if (item == null) {
            item = new JsonObject();
            for (Map.Entry<String, JsonElement> e : shape.entrySet())
                if (!e.getKey().equalsIgnoreCase("id") && !e.getKey().equalsIgnoreCase("userid")) item.add(e.getKey(), blank(e.getValue()));
            int next = 0;
            for (JsonElement e : items) next = Math.max(next, get(e.getAsJsonObject(), "id").getAsInt());
            item.addProperty(key(shape, "Id"), next + 1);
            if (user != null) item.add(key(shape, "UserId"), get(user, "Id"));
            items.add(item);
        }
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            String k = key(shape, e.getKey());
            if (shape.has(k) && !k.equalsIgnoreCase("id") && !k.equalsIgnoreCase("userid")) item.add(k, e.getValue());
        }
        return item;
    }

    /** An empty value of the same kind: "", 0, false, [] or {}. */
    private static JsonElement blank(JsonElement e) {
        if (e.isJsonArray()) return new JsonArray();
        if (e.isJsonObject()) return new JsonObject();
        if (!e.isJsonPrimitive()) return e;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? new JsonPrimitive(false) : p.isNumber() ? new JsonPrimitive(0) : new JsonPrimitive("");
    }

    /** Removes the user's items whose ids are listed (comma-separated); returns how many. */
    int delete(String coll, JsonObject user, String ids) {
        int n = 0;
        for (String id : ids.split(",")) {
            JsonObject o = find(coll, user, id.trim());
            if (o != null && coll(coll).remove(o)) n++;
        }
        return n;
    }

    private static boolean owns(JsonObject user, JsonObject item) {
        JsonElement owner = get(item, "UserId");
        return user == null || owner == null || owner.getAsString().equals(str(user, "Id"));
    }

    /** The key of o that equals name ignoring case, or name itself. */
    static String key(JsonObject o, String name) {
        for (String k : o.keySet()) if (k.equalsIgnoreCase(name)) return k;
        return name;
    }

    static JsonElement get(JsonObject o, String name) {
        JsonElement e = o.get(key(o, name));
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        if (e == null) return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsDouble() == Math.rint(e.getAsDouble()))
            return String.valueOf(e.getAsLong());
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
