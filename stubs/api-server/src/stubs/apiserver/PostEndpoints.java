// Stand-in API server (see ApiServer.java): a post as its reader sees it (own like, own comments,
// poll votes so far), likes and who liked, views, translations and documents. A post's quick poll is a survey of
// one question under the poll's id, answered through SurveyEndpoints; its votes are the seed's
// counts plus the answers saved since. A translation is the one the seed gives the post.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubs.apiserver.ApiServer.Reply;

final class PostEndpoints {
    private PostEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("POST", "post/([^/]+)/like", call -> like(store, call, true));
        api.member("DELETE", "post/([^/]+)/like", call -> like(store, call, false));
        api.member("GET", "post/([^/]+)/like/list", call -> {
            JsonObject post = find(store, call);
            synchronized (store) {
                return post == null ? notFound() : users(store, post.has("likedBy") ? post.getAsJsonArray("likedBy") : new JsonArray());
            }
        });
        api.member("POST", "event/post/([^/]+)/postview", call -> {
            JsonObject post = find(store, call);
            if (post == null) {
                return notFound();
            }
            synchronized (store) {
                JsonObject view = new JsonObject();
                view.addProperty("postId", call.path.group(1));
                view.add("userId", call.user.get("id"));
                store.list("postViews").add(view);
                statistics(post).addProperty("viewedCount", statistics(post).get("viewedCount").getAsLong() + 1);
            }
            return Reply.success();
        });
        api.member("POST", "post/([^/]+)/translate", call -> {
            JsonObject post = find(store, call);
            if (post == null) {
                return notFound();
            }
            if (!post.has("translation")) {
                return Reply.error(400, "translation_unavailable", "This post has no translation");
            }
            JsonObject translation = post.getAsJsonObject("translation");
            JsonObject result = new JsonObject();
            for (String item : String.valueOf(call.param("include")).split(",")) {
                String field = item.trim().toLowerCase();
                if (translation.has(field)) {
                    result.add(field, translation.get(field));
                }
            }
            return Reply.ok(result);
        });
        api.member("GET", "documents/([^/]+)", call -> {
            synchronized (store) {
                for (JsonElement element : store.list("posts")) {
                    JsonObject post = element.getAsJsonObject();
                    if (post.get("communityId").getAsLong() != call.community.id || !post.has("documents")) {
                        continue;
                    }
                    for (JsonElement document : post.getAsJsonArray("documents")) {
                        JsonObject each = document.getAsJsonObject();
                        if (each.get("id").getAsString().equals(call.path.group(1))) {
                            JsonObject result = new JsonObject();
                            result.addProperty("url", "{media}/" + each.get("file").getAsString());
                            return Reply.ok(store.withMediaUrls(result));
                        }
                    }
                }
            }
            return Reply.error(404, "document_not_found", "No such document");
        });
    }

    /** The post as the member sees it: media on this server, own like and comments, poll votes. */
    static JsonObject forCaller(Store store, JsonObject post, JsonObject user) {
        JsonObject copy;
        synchronized (store) {
            copy = store.withMediaUrls(post);
            JsonElement userId = user.get("id");
            copy.addProperty("isLikedByUser", copy.has("likedBy") && copy.getAsJsonArray("likedBy").contains(userId));
            copy.addProperty("isBookmarkedByUser", BookmarkEndpoints.saved(store, user, copy.get("postId").getAsString()) != null);
            boolean commented = false;
            for (JsonElement comment : store.list("comments")) {
                JsonObject each = comment.getAsJsonObject();
                commented |= each.get("postId").equals(copy.get("postId")) && each.getAsJsonObject("creatorInfo").get("userId").equals(userId);
            }
            copy.addProperty("isCommentedByUser", commented);
            if (copy.has("poll")) {
                JsonObject poll = copy.getAsJsonObject("poll");
                for (JsonElement option : poll.getAsJsonArray("options")) {
                    JsonObject each = option.getAsJsonObject();
                    each.addProperty("voteCount", each.get("voteCount").getAsInt() + votes(store, poll.get("id"), each.get("id")));
                }
            }
        }
        copy.remove("likedBy");
        copy.remove("translation");
        copy.remove("communityId");
        return copy;
    }

    private static int votes(Store store, JsonElement surveyId, JsonElement optionId) {
        int count = 0;
        for (JsonElement saved : store.list("surveyAnswers")) {
            JsonObject each = saved.getAsJsonObject();
            if (each.get("surveyId").getAsLong() == surveyId.getAsLong()) {
                for (JsonElement answer : each.getAsJsonArray("answers")) {
                    count += answer.getAsJsonObject().get("optionId").equals(optionId) ? 1 : 0;
                }
            }
        }
        return count;
    }

    /** The community's stored post named in the path, or null. */
    static JsonObject find(Store store, ApiServer.Call call) {
        synchronized (store) {
            for (JsonElement element : store.list("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("postId").getAsString().equals(call.path.group(1)) && post.get("communityId").getAsLong() == call.community.id) {
                    return post;
                }
            }
        }
        return null;
    }

    static JsonObject statistics(JsonObject post) {
        if (!post.has("statistics")) {
            post.add("statistics", new JsonObject());
        }
        JsonObject statistics = post.getAsJsonObject("statistics");
        for (String count : new String[] {"likeCount", "commentCount", "viewedCount"}) {
            if (!statistics.has(count)) {
                statistics.addProperty(count, 0);
            }
        }
        return statistics;
    }

    private static Reply like(Store store, ApiServer.Call call, boolean like) {
        JsonObject post = find(store, call);
        if (post == null) {
            return notFound();
        }
        synchronized (store) {
            if (!post.has("likedBy")) {
                post.add("likedBy", new JsonArray());
            }
            JsonArray likedBy = post.getAsJsonArray("likedBy");
            JsonPrimitive userId = call.user.get("id").getAsJsonPrimitive();
            if (like != likedBy.contains(userId)) {
                if (like) {
                    likedBy.add(userId);
                } else {
                    likedBy.remove(userId);
                }
                statistics(post).addProperty("likeCount", statistics(post).get("likeCount").getAsLong() + (like ? 1 : -1));
            }
        }
        return Reply.success();
    }

    /** The members with these ids, as lists of who liked or shared something show them. */
    static Reply users(Store store, Iterable<JsonElement> userIds) {
        JsonArray users = new JsonArray();
        for (JsonElement id : userIds) {
            JsonObject user = store.userById(id.getAsLong());
            if (user != null) {
                users.add(BroadcastEndpoints.overview(user));
            }
        }
        JsonObject result = new JsonObject();
        result.add("users", users);
        return Reply.ok(result);
    }

    static Reply notFound() {
        return Reply.error(404, "post_not_found", "No such post");
    }
}
