// Stand-in API server (see ApiServer.java): what a member edits on their profile besides the
// user record: divisions offered, time zones, targets and profile questions with their answers.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "divisions", call -> {
            JsonObject divisions = new JsonObject();
            divisions.addProperty("prompt", "Choose the divisions you belong to.");
            divisions.add("divisions", ofCommunity(store.list("divisions"), call.community));
            return Reply.ok(divisions);
        });
        api.member("GET", "utility/timezones", call -> {
            JsonObject zones = new JsonObject();
            zones.add("timeZones", store.list("timeZones"));
            return Reply.ok(zones);
        });
        api.member("GET", "targets", call -> {
            JsonObject definitions = new JsonObject();
            definitions.add("targetDefinitions", ofCommunity(store.list("targetDefinitions"), call.community));
            return Reply.ok(definitions);
        });
        api.member("GET", "user/(\\d+)/targets", call -> {
            if (!self(call)) {
                return Reply.error(403, "forbidden", "Only your own targets can be read");
            }
            JsonArray targets = new JsonArray();
            for (JsonObject target : allTargets(store, call.community)) {
                if (userList(call.user, "targetIds").contains(target.get("id"))) {
                    JsonObject info = target.deepCopy();
                    info.remove("childTargets");
                    targets.add(info);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("targets", targets);
            return Reply.ok(reply);
        });
        api.member("PUT", "user/(\\d+)/targets", call -> {
            if (!self(call)) {
                return Reply.error(403, "forbidden", "Only your own targets can be changed");
            }
            List<Long> definitions = Store.ids(call.param("definitionIds"));
            List<Long> chosen = Store.ids(call.param("targetIds"));
            JsonArray kept = new JsonArray();
            for (JsonObject target : allTargets(store, call.community)) {
                boolean replaced = definitions.isEmpty() || definitions.contains(target.get("definitionId").getAsLong());
                boolean picked = chosen.remove(Long.valueOf(target.get("id").getAsLong()));
                if (replaced ? picked : userList(call.user, "targetIds").contains(target.get("id"))) {
                    kept.add(target.get("id"));
                }
            }
            if (!chosen.isEmpty()) {
                return Reply.error(400, "target_not_found", "No such target " + chosen.get(0));
            }
            call.user.add("targetIds", kept);
            return Reply.ok(new JsonObject());
        });
        api.member("GET", "profilequestions", call -> {
            JsonObject questions = new JsonObject();
            questions.add("questions", ofCommunity(store.list("profileQuestions"), call.community));
            return Reply.ok(questions);
        });
        api.member("GET", "user/(\\d+)/profilequestions", call -> self(call)
                ? Reply.ok(answered(call.user))
                : Reply.error(403, "forbidden", "Only your own answers can be read"));
        api.member("POST", "user/profilequestions/(\\d+)", call -> {
            if (!self(call)) {
                return Reply.error(403, "forbidden", "Only your own answers can be changed");
            }
            JsonArray answers = userList(call.user, "profileAnswers");
            for (JsonElement sent : JsonParser.parseString(call.param("answers")).getAsJsonArray()) {
                JsonElement questionId = sent.getAsJsonObject().getAsJsonObject("question").get("questionId");
                answers.asList().removeIf(a -> a.getAsJsonObject().getAsJsonObject("question").get("questionId").equals(questionId));
                answers.add(sent);
            }
            return Reply.ok(answered(call.user));
        });
    }

    private static boolean self(ApiServer.Call call) {
        return Long.parseLong(call.path.group(1)) == call.user.get("id").getAsLong();
    }

    /** The entries of a seed list that belong to the community, without the community id. */
    private static JsonArray ofCommunity(JsonArray list, Store.Community community) {
        JsonArray entries = new JsonArray();
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            if (entry.remove("communityId").getAsLong() == community.id) {
                entries.add(entry);
            }
        }
        return entries;
    }

    private static List<JsonObject> allTargets(Store store, Store.Community community) {
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement definition : ofCommunity(store.list("targetDefinitions"), community)) {
            collect(definition.getAsJsonObject().getAsJsonArray("childTargets"), targets);
        }
        return targets;
    }

    private static void collect(JsonArray children, List<JsonObject> targets) {
        if (children == null) {
            return;
        }
        for (JsonElement child : children) {
            targets.add(child.getAsJsonObject());
            collect(child.getAsJsonObject().getAsJsonArray("childTargets"), targets);
        }
    }

    private static JsonArray userList(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    private static JsonObject answered(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.add("questions", userList(user, "profileAnswers"));
        return reply;
    }

}
