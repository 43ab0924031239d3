// Stand-in API server (see ApiServer.java): what a community that allows anonymous news feed access
// shows before sign-in: its public posts (the seed's "publicPosts"), newest first, a page at a time,
// one public post by id and its translation, and the terms page of its site.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class PublicEndpoints {
    private PublicEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.open("GET", "posts/public", call -> {
            if (!allowsAnonymousAccess(call.community)) {
                return Reply.error(403, "anonymous_access_not_allowed", "Sign in to see this community's posts");
            }
            List<JsonObject> posts = publicPosts(store, call.community);
            posts.sort(Comparator.comparing((JsonObject post) -> post.get("publishDate").getAsString()).reversed());
            int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
            int take = call.param("take") == null ? posts.size() : Integer.parseInt(call.param("take"));
            JsonArray page = new JsonArray();
            for (JsonObject post : posts.subList(Math.min(skip, posts.size()), Math.min(skip + take, posts.size()))) {
                page.add(view(store, post));
            }
            JsonObject stream = new JsonObject();
            stream.add("posts", page);
            stream.addProperty("totalCount", posts.size());
            return Reply.ok(stream);
        });
        api.guest("GET", "post/([^/]+)", call -> {
            JsonObject post = publicPost(store, call);
            return post == null ? Reply.error(404, "post_not_found", "No such public post") : Reply.ok(view(store, post));
        });
        api.guest("POST", "post/([^/]+)/translate", call -> PostEndpoints.translate(publicPost(store, call), call));
        api.page("GET", "terms", call -> Reply.page("<html><body><h1>Terms of use</h1><p>"
                + call.community.json.get("name").getAsString() + " may be read by anyone; sign in to take part.</p></body></html>"));
    }

    private static boolean allowsAnonymousAccess(Store.Community community) {
        JsonObject settings = community.json.getAsJsonObject("settings");
        return settings.has("allowAnonymousNewsFeedAccess") && settings.get("allowAnonymousNewsFeedAccess").getAsBoolean();
    }

    /** The public post named in the path, or null. */
    private static JsonObject publicPost(Store store, ApiServer.Call call) {
        if (allowsAnonymousAccess(call.community)) {
            for (JsonObject post : publicPosts(store, call.community)) {
                if (post.get("postId").getAsString().equals(call.path.group(1))) {
                    return post;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> publicPosts(Store store, Store.Community community) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : store.list("publicPosts")) {
            ids.add(id.getAsString());
        }
        List<JsonObject> posts = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("communityId").getAsLong() == community.id && ids.contains(post.get("postId").getAsString())) {
                    posts.add(post);
                }
            }
        }
        return posts;
    }

    private static JsonObject view(Store store, JsonObject post) {
        JsonObject copy = store.withMediaUrls(post);
        copy.remove("translation");
        copy.remove("communityId");
        return copy;
    }
}
