// Stand-in API server (see ApiServer.java): managers' broadcasts: the divisions a manager may
// broadcast to, finding recipients, sending now or for later, the sent list with details and
// stats; a recipient's broadcast, marked viewed and acknowledged, and the post it points to.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.apiserver.ApiServer.Reply;

final class BroadcastEndpoints {
    private BroadcastEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "manage/user/(\\d+)/permissions", call -> {
            JsonObject user = store.userById(Long.parseLong(call.path.group(1)));
            if (user == null || !isManager(call.user)) {
                return forbidden();
            }
            JsonObject permissions = new JsonObject();
            permissions.add("editBroadcast", user.has("editBroadcast") ? user.get("editBroadcast") : new JsonArray());
            return Reply.ok(permissions);
        });
        api.member("POST", "manage/typeahead", call -> {
            if (!isManager(call.user)) {
                return forbidden();
            }
            String term = call.param("term") == null ? "" : call.param("term").toLowerCase(Locale.ROOT);
            JsonArray users = new JsonArray();
            for (JsonObject member : store.members(call.community)) {
                if (member.get("displayName").getAsString().toLowerCase(Locale.ROOT).contains(term)
                        && inDivisions(member, Store.ids(call.param("limitToDivisionIds")))) {
                    users.add(overview(member));
                }
            }
            JsonObject result = new JsonObject();
            result.add("users", users);
            return Reply.ok(result);
        });
        api.member("POST", "manage/broadcast", call -> {
            if (!isManager(call.user)) {
                return forbidden();
            }
            if (call.param("heading") == null || call.param("heading").isBlank()) {
                return Reply.error(400, "missing_heading", "A broadcast needs a headline.");
            }
            List<Long> divisionIds = Store.ids(call.param("divisionIds"));
            for (Long divisionId : divisionIds) {
                if (!call.user.has("editBroadcast") || !call.user.getAsJsonArray("editBroadcast").contains(new com.google.gson.JsonPrimitive(divisionId))) {
                    return Reply.error(403, "division_not_allowed", "You can't broadcast to that division.");
                }
            }
            JsonArray recipients = new JsonArray();
            List<Long> userIds = Store.ids(call.param("userIds"));
            for (JsonObject member : store.members(call.community)) {
                long id = member.get("id").getAsLong();
                if (id != call.user.get("id").getAsLong() && (userIds.isEmpty() ? inDivisions(member, divisionIds) : userIds.contains(id))) {
                    recipients.add(id);
                }
            }
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("id", store.nextId());
            broadcast.addProperty("communityId", call.community.id);
            broadcast.add("senderId", call.user.get("id"));
            broadcast.addProperty("headline", call.param("heading"));
            broadcast.addProperty("customMessage", call.param("message"));
            broadcast.addProperty("priority", call.param("priority") == null ? "Normal" : call.param("priority"));
            broadcast.addProperty("sentDate", call.param("sendDate") == null ? Store.now() : call.param("sendDate"));
            broadcast.addProperty("scheduled", call.param("sendDate") != null);
            broadcast.addProperty("readConfirmationRequested", Boolean.parseBoolean(call.param("readConfirmationRequested")));
            broadcast.add("divisionIds", toArray(divisionIds));
            broadcast.add("recipientIds", recipients);
            JsonObject channels = new JsonObject();
            for (String channel : new String[] {"sendEmailNotification", "sendMobileNotification", "sendFacebookNotification", "sendSmsNotification"}) {
                channels.addProperty(channel, Boolean.parseBoolean(call.param(channel)));
            }
            broadcast.add("channels", channels);
            if (call.param("postId") != null) {
                broadcast.addProperty("postId", call.param("postId"));
            }
            broadcast.add("surveyIds", new JsonArray());
            broadcast.add("views", new JsonArray());
            broadcast.add("readConfirmations", new JsonArray());
            synchronized (store) {
                store.list("broadcasts").add(broadcast);
                if (!broadcast.get("scheduled").getAsBoolean()) {
                    for (JsonElement recipient : recipients) {
                        JsonObject notification = new JsonObject();
                        notification.addProperty("id", store.nextId());
                        notification.add("userId", recipient);
                        notification.addProperty("title", broadcast.get("headline").getAsString());
                        notification.add("text", broadcast.get("customMessage"));
                        notification.addProperty("state", "New");
                        notification.add("broadcastId", broadcast.get("id"));
                        store.list("notifications").add(notification);
                    }
                }
            }
            return Reply.ok(info(broadcast, store));
        });
        api.member("GET", "manage/broadcasts", call -> {
            if (!isManager(call.user)) {
                return forbidden();
            }
            int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
            int take = call.param("take") == null ? 20 : Integer.parseInt(call.param("take"));
            JsonArray page = new JsonArray();
            synchronized (store) {
                // Newest first.
                JsonArray all = store.list("broadcasts");
                int seen = 0;
                for (int i = all.size() - 1; i >= 0 && page.size() < take; i--) {
                    JsonObject broadcast = all.get(i).getAsJsonObject();
                    if (broadcast.get("senderId").equals(call.user.get("id")) && seen++ >= skip) {
                        page.add(info(broadcast, store));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("broadcasts", page);
            return Reply.ok(result);
        });
        api.member("GET", "manage/broadcast/(\\d+)", call -> {
            JsonObject broadcast = find(store, call.path.group(1));
            if (broadcast == null || !broadcast.get("senderId").equals(call.user.get("id"))) {
                return notFound();
            }
            return Reply.ok(details(broadcast, store));
        });
        api.member("GET", "manage/broadcast/(\\d+)/recipients", call -> {
            JsonObject broadcast = find(store, call.path.group(1));
            if (broadcast == null || !broadcast.get("senderId").equals(call.user.get("id"))) {
                return notFound();
            }
            JsonArray recipients = new JsonArray();
            for (JsonElement id : broadcast.getAsJsonArray("recipientIds")) {
                boolean viewed = broadcast.getAsJsonArray("views").contains(id);
                boolean confirmed = broadcast.getAsJsonArray("readConfirmations").contains(id);
                if (matches(call.param("hasViewed"), viewed) && matches(call.param("hasReadConfirmed"), confirmed)) {
                    JsonObject recipient = new JsonObject();
                    recipient.add("user", overview(store.userById(id.getAsLong())));
                    recipient.addProperty("hasViewed", viewed);
                    recipient.addProperty("hasReadConfirmed", confirmed);
                    recipients.add(recipient);
                }
            }
            JsonObject result = new JsonObject();
            result.add("recipients", recipients);
            return Reply.ok(result);
        });
        api.member("GET", "broadcast/(\\d+)", call -> {
            JsonObject broadcast = received(store, call);
            if (broadcast == null) {
                return notFound();
            }
            JsonObject info = info(broadcast, store);
            info.addProperty("hasViewed", broadcast.getAsJsonArray("views").contains(call.user.get("id")));
            info.addProperty("hasReadConfirmed", broadcast.getAsJsonArray("readConfirmations").contains(call.user.get("id")));
            return Reply.ok(info);
        });
        api.member("GET", "post/([^/]+)", call -> {
            JsonObject post = post(store, call.path.group(1));
            return post == null || post.get("communityId").getAsLong() != call.community.id
                    ? Reply.error(404, "post_not_found", "No such post") : Reply.ok(PostEndpoints.forCaller(store, post, call.user));
        });
        api.member("POST", "broadcast/(\\d+)/(view|readconfirmation)", call -> {
            JsonObject broadcast = received(store, call);
            if (broadcast == null) {
                return notFound();
            }
            synchronized (store) {
                JsonArray marks = broadcast.getAsJsonArray(call.path.group(2).equals("view") ? "views" : "readConfirmations");
                if (!marks.contains(call.user.get("id"))) {
                    marks.add(call.user.get("id"));
                }
            }
            return Reply.success();
        });
    }

    static boolean isManager(JsonObject user) {
        return user.has("isManager") && user.get("isManager").getAsBoolean();
    }

    static JsonObject overview(JsonObject user) {
        JsonObject overview = new JsonObject();
        overview.add("userId", user.get("id"));
        overview.add("displayName", user.get("displayName"));
        overview.addProperty("isActive", true);
        return overview;
    }

    /** The broadcast as its list and its recipients see it. */
    private static JsonObject info(JsonObject broadcast, Store store) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"id", "headline", "customMessage", "priority", "sentDate", "surveyIds", "readConfirmationRequested", "postId"}) {
            info.add(field, broadcast.get(field));
        }
        info.add("senderInfo", overview(store.userById(broadcast.get("senderId").getAsLong())));
        return info;
    }

    /** The broadcast as its sender's report shows it, with its stats. */
    private static JsonObject details(JsonObject broadcast, Store store) {
        JsonObject details = new JsonObject();
        for (String field : new String[] {"id", "headline", "customMessage", "priority", "sentDate", "readConfirmationRequested"}) {
            details.add(field, broadcast.get(field));
        }
        details.add("senderInfo", overview(store.userById(broadcast.get("senderId").getAsLong())));
        JsonArray divisions = new JsonArray();
        for (JsonElement division : store.list("divisions")) {
            if (broadcast.getAsJsonArray("divisionIds").contains(division.getAsJsonObject().get("divisionId"))) {
                divisions.add(division);
            }
        }
        if (divisions.size() > 0) {
            details.add("divisions", divisions);
        }
        JsonObject recipients = new JsonObject();
        recipients.addProperty("total", broadcast.getAsJsonArray("recipientIds").size());
        details.add("recipients", recipients);
        JsonObject stats = new JsonObject();
        stats.addProperty("views", broadcast.getAsJsonArray("views").size());
        stats.addProperty("readConfirmations", broadcast.getAsJsonArray("readConfirmations").size());
        details.add("stats", stats);
        JsonObject post = broadcast.has("postId") ? post(store, broadcast.get("postId").getAsString()) : null;
        if (post != null) {
            JsonArray posts = new JsonArray();
            posts.add(post);
            details.add("posts", posts);
        }
        return details;
    }

    /** A post of the community's, with its media addresses on this server. */
    private static JsonObject post(Store store, String postId) {
        synchronized (store) {
            for (JsonElement element : store.list("posts")) {
                if (element.getAsJsonObject().get("postId").getAsString().equals(postId)) {
                    return store.withMediaUrls(element.getAsJsonObject());
                }
            }
        }
        return null;
    }

    private static JsonObject find(Store store, String id) {
        synchronized (store) {
            for (JsonElement element : store.list("broadcasts")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The broadcast when the caller is one of its recipients and it has gone out. */
    private static JsonObject received(Store store, ApiServer.Call call) {
        JsonObject broadcast = find(store, call.path.group(1));
        if (broadcast == null || !broadcast.getAsJsonArray("recipientIds").contains(call.user.get("id"))
                || broadcast.get("sentDate").getAsString().compareTo(Store.now()) > 0) {
            return null;
        }
        return broadcast;
    }

    private static boolean inDivisions(JsonObject member, List<Long> divisionIds) {
        if (divisionIds.isEmpty()) {
            return true;
        }
        if (member.has("divisions")) {
            for (JsonElement division : member.getAsJsonArray("divisions")) {
                if (divisionIds.contains(division.getAsJsonObject().get("divisionId").getAsLong())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matches(String filter, boolean value) {
        return filter == null || Boolean.parseBoolean(filter) == value;
    }


    private static JsonArray toArray(List<Long> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }

    private static Reply forbidden() {
        return Reply.error(403, "not_a_manager", "Only managers can do that.");
    }

    private static Reply notFound() {
        return Reply.error(404, "broadcast_not_found", "No such broadcast");
    }
}
