// Stand-in API server (see ApiServer.java): conversations between members: start one, list the
// inbox or the hidden (archived) ones page by page, hide and show one; the chat relay's sign-in.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class MessagingEndpoints {
    private MessagingEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "relay/auth", call -> {
            JsonObject auth = new JsonObject();
            auth.addProperty("token", store.issueToken(call.user));
            return Reply.ok(auth);
        });
        api.member("POST", "conversations", call -> {
            JsonArray participants = new JsonArray();
            participants.add(participant(call.user));
            if (call.param("userIds") != null) {
                for (String id : call.param("userIds").split(",")) {
                    JsonObject user = store.userById(Long.parseLong(id.trim()));
                    if (user == null || user.get("communityId").getAsLong() != call.community.id) {
                        return Reply.error(404, "user_not_found", "No such user");
                    }
                    participants.add(participant(user));
                }
            } else if ("ManagerToMember".equals(call.param("conversationType"))) {
                // A message to the managers: each of the community's managers takes part.
                for (JsonObject user : store.members(call.community)) {
                    if (user.has("isManager") && user.get("isManager").getAsBoolean() && user != call.user) {
                        participants.add(participant(user));
                    }
                }
            }
            JsonObject conversation = new JsonObject();
            conversation.addProperty("conversationId", String.valueOf(store.nextId()));
            conversation.addProperty("communityId", call.community.id);
            conversation.addProperty("conversationType", call.param("conversationType"));
            conversation.add("participants", participants);
            conversation.addProperty("lastMessageText", call.param("messageText"));
            conversation.add("archivedBy", new JsonArray());
            synchronized (store) {
                store.list("conversations").add(conversation);
            }
            return Reply.ok(summary(conversation, call));
        });
        api.member("GET", "conversations", call -> {
            boolean archived = Boolean.parseBoolean(call.param("archived"));
            String query = call.param("query") == null ? null : call.param("query").toLowerCase();
            List<JsonObject> matching = new ArrayList<>();
            synchronized (store) {
                // Newest first.
                JsonArray all = store.list("conversations");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject conversation = all.get(i).getAsJsonObject();
                    if (isMine(conversation, call) && isArchived(conversation, call) == archived
                            && (query == null || matches(store, conversation, query))) {
                        matching.add(summary(conversation, call));
                    }
                }
            }
            int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
            int take = call.param("take") == null ? matching.size() : Integer.parseInt(call.param("take"));
            JsonArray page = new JsonArray();
            for (JsonObject conversation : matching.subList(Math.min(skip, matching.size()), Math.min(skip + take, matching.size()))) {
                page.add(conversation);
            }
            JsonObject result = new JsonObject();
            result.add("conversations", page);
            result.addProperty("totalCount", matching.size());
            return Reply.ok(result);
        });
        api.member("GET", "conversations/([^/]+)", call -> {
            synchronized (store) {
                JsonObject conversation = find(store, call);
                return conversation == null ? notFound() : Reply.ok(summary(conversation, call));
            }
        });
        api.member("POST", "conversations/([^/]+)/(archive|unarchive)", call -> {
            synchronized (store) {
                JsonObject conversation = find(store, call);
                if (conversation == null) {
                    return notFound();
                }
                JsonArray archivedBy = conversation.getAsJsonArray("archivedBy");
                archivedBy.remove(call.user.get("id"));
                if (call.path.group(2).equals("archive")) {
                    archivedBy.add(call.user.get("id"));
                }
            }
            return Reply.success();
        });
    }

    /** True when a participant's name or email holds the query. */
    private static boolean matches(Store store, JsonObject conversation, String query) {
        for (JsonElement participant : conversation.getAsJsonArray("participants")) {
            JsonObject user = store.userById(participant.getAsJsonObject().get("userId").getAsLong());
            String email = user != null && user.has("email") ? user.get("email").getAsString() : "";
            if ((participant.toString() + email).toLowerCase().contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject participant(JsonObject user) {
        JsonObject participant = new JsonObject();
        participant.add("userId", user.get("id"));
        participant.addProperty("isActive", true);
        participant.add("firstName", user.get("firstName"));
        participant.add("lastName", user.get("lastName"));
        return participant;
    }

    private static boolean isMine(JsonObject conversation, ApiServer.Call call) {
        for (JsonElement participant : conversation.getAsJsonArray("participants")) {
            if (participant.getAsJsonObject().get("userId").equals(call.user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isArchived(JsonObject conversation, ApiServer.Call call) {
        return conversation.getAsJsonArray("archivedBy").contains(call.user.get("id"));
    }

    private static JsonObject find(Store store, ApiServer.Call call) {
        for (JsonElement element : store.list("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            if (conversation.get("conversationId").getAsString().equals(call.path.group(1)) && isMine(conversation, call)) {
                return conversation;
            }
        }
        return null;
    }

    /** The conversation as the caller sees it. */
    private static JsonObject summary(JsonObject conversation, ApiServer.Call call) {
        JsonObject summary = new JsonObject();
        summary.add("conversationId", conversation.get("conversationId"));
        summary.add("participants", conversation.get("participants"));
        summary.add("lastMessageText", conversation.get("lastMessageText"));
        summary.addProperty("isArchived", isArchived(conversation, call));
        return summary;
    }

    private static Reply notFound() {
        return Reply.error(404, "conversation_not_found", "No such conversation");
    }
}
