// Stand-in API server (see ApiServer.java): a member's profile page as other members see it: the
// member, the fields the community shows (divisions that aren't hidden, title, location), and the
// member's approved posts and comments.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.apiserver.ApiServer.Reply;

final class MemberEndpoints {
    private MemberEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "user/(\\d+)/profile", call -> {
            JsonObject user = member(store, call);
            if (user == null) {
                return notFound();
            }
            JsonArray fields = new JsonArray();
            StringBuilder divisions = new StringBuilder();
            if (user.has("divisions")) {
                for (JsonElement division : user.getAsJsonArray("divisions")) {
                    JsonObject each = division.getAsJsonObject();
                    if (!each.has("memberHidden") || !each.get("memberHidden").getAsBoolean()) {
                        divisions.append(divisions.length() == 0 ? "" : ", ").append(each.get("name").getAsString());
                    }
                }
            }
            addField(fields, "Divisions", divisions.length() == 0 ? null : divisions.toString());
            addField(fields, "Title", user.has("title") ? user.get("title").getAsString() : null);
            addField(fields, "Location", user.has("location") ? user.get("location").getAsString() : null);
            JsonObject profile = new JsonObject();
            profile.add("user", Store.publicUser(user));
            profile.add("fields", fields);
            return Reply.ok(profile);
        });
        api.member("GET", "user/(\\d+)/posts/approved", call -> {
            JsonObject user = member(store, call);
            if (user == null) {
                return notFound();
            }
            JsonArray posts = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("posts")) {
                    JsonObject post = element.getAsJsonObject();
                    if (post.get("communityId").getAsLong() == call.community.id && post.has("creatorInfo")
                            && post.getAsJsonObject("creatorInfo").get("userId").equals(user.get("id"))) {
                        posts.add(PostEndpoints.forCaller(store, post, call.user));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("posts", page(posts, call));
            return Reply.ok(result);
        });
        api.member("GET", "user/(\\d+)/comments", call -> {
            JsonObject user = member(store, call);
            if (user == null) {
                return notFound();
            }
            JsonArray comments = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("comments")) {
                    JsonObject comment = element.getAsJsonObject().deepCopy();
                    if (comment.getAsJsonObject("creatorInfo").get("userId").equals(user.get("id"))
                            && "Visible".equals(comment.get("visibilityStatus").getAsString())) {
                        comment.remove("likedBy");
                        comments.add(comment);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("comments", page(comments, call));
            return Reply.ok(result);
        });
    }

    /** The community's member named in the path, or null. */
    private static JsonObject member(Store store, ApiServer.Call call) {
        JsonObject user = store.userById(Long.parseLong(call.path.group(1)));
        return user == null || user.get("communityId").getAsLong() != call.community.id ? null : user;
    }

    private static void addField(JsonArray fields, String name, String value) {
        if (value != null) {
            JsonObject field = new JsonObject();
            field.addProperty("name", name);
            field.addProperty("value", value);
            fields.add(field);
        }
    }

    private static JsonArray page(JsonArray all, ApiServer.Call call) {
        int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
        int take = call.param("take") == null ? all.size() : Integer.parseInt(call.param("take"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(all.size(), skip + take); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static Reply notFound() {
        return Reply.error(404, "user_not_found", "No such user");
    }
}
