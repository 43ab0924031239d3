// Stand-in API server (see ApiServer.java): a post's comments: pages of them newest first (the
// top level, or one comment's replies), adding a comment or reply, editing and deleting one's own
// (a deleted comment takes its replies), and liking comments and who liked them.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class CommentEndpoints {
    private CommentEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "post/([^/]+)/discussion", call -> {
            if (PostEndpoints.find(store, call) == null) {
                return PostEndpoints.notFound();
            }
            long parentId = call.param("parentCommentId") == null ? 0 : Long.parseLong(call.param("parentCommentId"));
            long before = call.param("before") == null ? Long.MAX_VALUE : Long.parseLong(call.param("before"));
            int limit = call.param("limit") == null ? 20 : Integer.parseInt(call.param("limit"));
            JsonArray page = new JsonArray();
            JsonObject cursors = new JsonObject();
            synchronized (store) {
                List<JsonObject> comments = new ArrayList<>();
                for (JsonElement element : store.list("comments")) {
                    JsonObject comment = element.getAsJsonObject();
                    if (comment.get("postId").getAsString().equals(call.path.group(1)) && comment.get("parentCommentId").getAsLong() == parentId
                            && comment.get("commentId").getAsLong() < before) {
                        comments.add(comment);
                    }
                }
                comments.sort((a, b) -> Long.compare(b.get("commentId").getAsLong(), a.get("commentId").getAsLong()));
                for (JsonObject comment : comments.subList(0, Math.min(limit, comments.size()))) {
                    page.add(forCaller(store, comment, call.user));
                }
                if (comments.size() > limit) {
                    cursors.add("beforeId", comments.get(limit - 1).get("commentId"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("comments", page);
            result.add("cursors", cursors);
            return Reply.ok(result);
        });
        api.member("POST", "post/([^/]+)/discussion", call -> {
            JsonObject post = PostEndpoints.find(store, call);
            if (post == null) {
                return PostEndpoints.notFound();
            }
            String text = call.param("commentText");
            if (text == null || text.isBlank()) {
                return Reply.error(400, "comment_empty", "A comment needs text");
            }
            long parentId = call.param("parentCommentId") == null ? 0 : Long.parseLong(call.param("parentCommentId"));
            JsonObject comment = new JsonObject();
            synchronized (store) {
                if (parentId != 0 && find(store, call.path.group(1), parentId) == null) {
                    return notFound();
                }
                comment.addProperty("commentId", store.nextId());
                comment.addProperty("parentCommentId", parentId);
                comment.addProperty("postId", call.path.group(1));
                setText(comment, call);
                comment.add("creatorInfo", BroadcastEndpoints.overview(call.user));
                comment.addProperty("createdDate", Store.now());
                comment.add("likedBy", new JsonArray());
                comment.addProperty("visibilityStatus", "Visible");
                store.list("comments").add(comment);
                JsonObject statistics = PostEndpoints.statistics(post);
                statistics.addProperty("commentCount", statistics.get("commentCount").getAsLong() + 1);
                return Reply.ok(forCaller(store, comment, call.user));
            }
        });
        api.member("PUT", "post/([^/]+)/discussion/(\\d+)", call -> {
            synchronized (store) {
                JsonObject comment = find(store, call.path.group(1), Long.parseLong(call.path.group(2)));
                if (comment == null) {
                    return notFound();
                }
                if (!mine(comment, call)) {
                    return Reply.error(403, "not_author", "Only the author may edit a comment");
                }
                setText(comment, call);
                comment.addProperty("modifiedDate", Store.now());
                return Reply.ok(forCaller(store, comment, call.user));
            }
        });
        api.member("DELETE", "post/([^/]+)/discussion/(\\d+)", call -> {
            JsonObject post = PostEndpoints.find(store, call);
            synchronized (store) {
                JsonObject comment = find(store, call.path.group(1), Long.parseLong(call.path.group(2)));
                if (post == null || comment == null) {
                    return notFound();
                }
                if (!mine(comment, call)) {
                    return Reply.error(403, "not_author", "Only the author may delete a comment");
                }
                int removed = 0;
                JsonArray all = store.list("comments");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject each = all.get(i).getAsJsonObject();
                    if (each == comment || (each.get("postId").equals(comment.get("postId")) && each.get("parentCommentId").equals(comment.get("commentId")))) {
                        all.remove(i);
                        removed++;
                    }
                }
                JsonObject statistics = PostEndpoints.statistics(post);
                statistics.addProperty("commentCount", Math.max(0, statistics.get("commentCount").getAsLong() - removed));
            }
            return Reply.success();
        });
        api.member("POST", "post/([^/]+)/discussion/(\\d+)/like", call -> like(store, call, true));
        api.member("DELETE", "post/([^/]+)/discussion/(\\d+)/like", call -> like(store, call, false));
        api.member("GET", "post/([^/]+)/discussion/(\\d+)/like/list", call -> {
            synchronized (store) {
                JsonObject comment = find(store, call.path.group(1), Long.parseLong(call.path.group(2)));
                return comment == null || PostEndpoints.find(store, call) == null ? notFound()
                        : PostEndpoints.users(store, comment.getAsJsonArray("likedBy"));
            }
        });
    }

    private static void setText(JsonObject comment, ApiServer.Call call) {
        comment.addProperty("commentText", call.param("commentText"));
        String withEntities = call.param("commentTextWithEntities");
        comment.addProperty("commentTextWithEntities", withEntities != null ? withEntities : call.param("commentText"));
    }

    private static boolean mine(JsonObject comment, ApiServer.Call call) {
        return comment.getAsJsonObject("creatorInfo").get("userId").equals(call.user.get("id"));
    }

    private static JsonObject find(Store store, String postId, long commentId) {
        for (JsonElement element : store.list("comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (comment.get("postId").getAsString().equals(postId) && comment.get("commentId").getAsLong() == commentId) {
                return comment;
            }
        }
        return null;
    }

    /** The comment as the member sees it: own like, likes and replies counted. */
    private static JsonObject forCaller(Store store, JsonObject comment, JsonObject user) {
        JsonObject copy = comment.deepCopy();
        JsonArray likedBy = copy.getAsJsonArray("likedBy");
        copy.addProperty("isLikedByUser", likedBy.contains(user.get("id")));
        copy.addProperty("numberOfLikes", likedBy.size());
        int replies = 0;
        for (JsonElement element : store.list("comments")) {
            JsonObject each = element.getAsJsonObject();
            replies += each.get("postId").equals(copy.get("postId")) && each.get("parentCommentId").equals(copy.get("commentId")) ? 1 : 0;
        }
        copy.addProperty("numberOfReplies", replies);
        copy.remove("likedBy");
        return copy;
    }

    private static Reply like(Store store, ApiServer.Call call, boolean like) {
        synchronized (store) {
            JsonObject comment = find(store, call.path.group(1), Long.parseLong(call.path.group(2)));
            if (comment == null || PostEndpoints.find(store, call) == null) {
                return notFound();
            }
            JsonArray likedBy = comment.getAsJsonArray("likedBy");
            JsonPrimitive userId = call.user.get("id").getAsJsonPrimitive();
            if (like && !likedBy.contains(userId)) {
                likedBy.add(userId);
            } else if (!like) {
                likedBy.remove(userId);
            }
        }
        return Reply.success();
    }

    private static Reply notFound() {
        return Reply.error(404, "comment_not_found", "No such comment");
    }
}
