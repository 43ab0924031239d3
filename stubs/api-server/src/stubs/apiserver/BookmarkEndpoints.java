// Stand-in API server (see ApiServer.java): a member's saved items (bookmarks of posts).
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class BookmarkEndpoints {
    private BookmarkEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "user/(\\d+)/bookmarks", call -> {
            if (!own(call)) {
                return Reply.error(403, "forbidden", "Only your own saved items can be read");
            }
            List<String> types = Arrays.asList(String.valueOf(call.param("types")).split(","));
            JsonArray bookmarks = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("bookmarks")) {
                    JsonObject saved = element.getAsJsonObject();
                    if (saved.get("userId").equals(call.user.get("id")) && types.contains(saved.get("type").getAsString())) {
                        JsonObject post = new JsonObject();
                        post.add("postId", saved.get("postId"));
                        post.add("title", post(store, saved.get("postId").getAsString()).get("title"));
                        JsonObject bookmark = new JsonObject();
                        bookmark.add("id", saved.get("id"));
                        bookmark.add("post", post);
                        bookmarks.add(bookmark);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("bookmarks", bookmarks);
            return Reply.ok(result);
        });
        api.member("POST", "user/(\\d+)/bookmarks", call -> {
            if (!own(call)) {
                return Reply.error(403, "forbidden", "Only your own saved items can be changed");
            }
            synchronized (store) {
                if (!post(store, String.valueOf(call.param("postId"))).has("postId")) {
                    return Reply.error(404, "post_not_found", "No such post");
                }
                if (saved(store, call.user, call.param("postId")) == null) {
                    JsonObject bookmark = new JsonObject();
                    bookmark.addProperty("id", store.nextId());
                    bookmark.add("userId", call.user.get("id"));
                    bookmark.addProperty("type", call.param("type"));
                    bookmark.addProperty("postId", call.param("postId"));
                    store.list("bookmarks").add(bookmark);
                }
            }
            return Reply.success();
        });
        api.member("DELETE", "user/(\\d+)/bookmarks/posts/([^/]+)", call -> {
            if (!own(call)) {
                return Reply.error(403, "forbidden", "Only your own saved items can be changed");
            }
            synchronized (store) {
                store.list("bookmarks").remove(saved(store, call.user, call.path.group(2)));
            }
            return Reply.success();
        });
        api.member("DELETE", "user/(\\d+)/bookmarks/(\\d+)", call -> {
            if (!own(call)) {
                return Reply.error(403, "forbidden", "Only your own saved items can be changed");
            }
            synchronized (store) {
                for (JsonElement element : store.list("bookmarks")) {
                    JsonObject saved = element.getAsJsonObject();
                    if (saved.get("userId").equals(call.user.get("id")) && saved.get("id").getAsString().equals(call.path.group(2))) {
                        store.list("bookmarks").remove(element);
                        return Reply.success();
                    }
                }
            }
            return Reply.error(404, "bookmark_not_found", "No such saved item");
        });
    }

    /** The member's bookmark of the post, or null when it isn't saved. */
    static JsonObject saved(Store store, JsonObject user, String postId) {
        for (JsonElement element : store.list("bookmarks")) {
            JsonObject saved = element.getAsJsonObject();
            if (saved.get("userId").equals(user.get("id")) && saved.get("postId").getAsString().equals(postId)) {
                return saved;
            }
        }
        return null;
    }

    private static boolean own(ApiServer.Call call) {
        return call.path.group(1).equals(call.user.get("id").getAsString());
    }

    private static JsonObject post(Store store, String postId) {
        for (JsonElement element : store.list("posts")) {
            if (element.getAsJsonObject().get("postId").getAsString().equals(postId)) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
