// Stand-in API server (see ApiServer.java): the data it holds, in memory, seeded from seed.json.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    /** A community: its directory entry and what its API answers with. */
    public static final class Community {
        public final long id;
        public final String code;
        public final JsonObject json;

        Community(long id, String code, JsonObject json) {
            this.id = id;
            this.code = code;
            this.json = json;
        }
    }

    private final JsonObject seed;
    private final List<Community> communities = new ArrayList<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private int port;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement element : seed.getAsJsonArray("communities")) {
            JsonObject json = element.getAsJsonObject();
            communities.add(new Community(json.get("id").getAsLong(), json.get("code").getAsString(), json));
        }
        for (JsonElement post : list("posts")) {
            withPostFields(post.getAsJsonObject());
        }
    }

    static Store seeded() {
        return new Store(ApiServer.readSeed());
    }

    void setPort(int port) {
        this.port = port;
    }

    /** A copy of the JSON with its "{media}/" addresses pointing at this server's media files. */
    public JsonObject withMediaUrls(JsonObject json) {
        return JsonParser.parseString(json.toString().replace("{media}/", "http://localhost:" + port + "/media/")).getAsJsonObject();
    }

    /** Keeps an uploaded file, served under /media/ by this name. */
    public void putUpload(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    /** A new id for something the app creates. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** One of the seed file's lists, as stored and changed since. */
    public synchronized JsonArray list(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    public Community communityByCode(String code) {
        for (Community community : communities) {
            if (community.code.equalsIgnoreCase(code)) {
                return community;
            }
        }
        return null;
    }

    public Community communityById(long id) {
        for (Community community : communities) {
            if (community.id == id) {
                return community;
            }
        }
        return null;
    }

    /** The directory's entry for a community: its id, name and the host its API answers on. */
    public JsonObject sphere(Community community) {
        JsonObject sphere = new JsonObject();
        sphere.addProperty("id", community.id);
        sphere.addProperty("name", community.json.get("name").getAsString());
        sphere.addProperty("hostName", "localhost:" + port + "/c/" + community.code);
        return sphere;
    }

    public synchronized List<JsonObject> members(Community community) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("communityId").getAsLong() == community.id) {
                members.add(user);
            }
        }
        return members;
    }

    public synchronized JsonObject userById(long id) {
        for (JsonElement element : list("users")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new token for the user; the app sends it back with each call. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsLong());
        return token;
    }

    /** Signs the token out: calls carrying it are no longer anyone's. */
    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public JsonObject userForToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    /** Dates as the app writes them: UTC, to the second. */
    public static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String now() {
        return dateFormat().format(new Date());
    }

    /** The ids of a comma-joined list, as the app sends lists. */
    public static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        if (csv != null) {
            for (String id : csv.split(",")) {
                if (!id.isBlank()) {
                    ids.add(Long.parseLong(id.trim()));
                }
            }
        }
        return ids;
    }

    /** The post with the fields the app reads of every post: its counts, and its author (empty for the community's own posts). */
    public static JsonObject withPostFields(JsonObject post) {
        PostEndpoints.statistics(post);
        if (!post.has("author")) {
            post.add("author", new JsonObject());
        }
        return post;
    }

    /** True when one of the post's categories is this one. */
    public static boolean inCategory(JsonObject post, long categoryId) {
        if (post.has("categories")) {
            for (JsonElement category : post.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("id").getAsLong() == categoryId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user as the app sees it: everything but the password. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("email");
        copy.remove("communityId");
        if (!copy.has("timeZone")) {
            copy.addProperty("timeZone", "UTC"); // a member who saved no zone has the server's default
        }
        return copy;
    }
}
