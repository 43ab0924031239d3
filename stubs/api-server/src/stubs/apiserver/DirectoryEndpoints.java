// Stand-in API server (see ApiServer.java): the member directory, searched by name.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import stubs.apiserver.ApiServer.Reply;

final class DirectoryEndpoints {
    private DirectoryEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("POST", "directory/search", call -> {
            String term = String.valueOf(call.param("term")).toLowerCase(Locale.ROOT);
            int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
            int take = call.param("take") == null ? Integer.MAX_VALUE : Integer.parseInt(call.param("take"));
            JsonArray users = new JsonArray();
            for (JsonObject member : store.members(call.community)) {
                if (member.get("displayName").getAsString().toLowerCase(Locale.ROOT).contains(term) && skip-- <= 0 && users.size() < take) {
                    JsonObject user = new JsonObject();
                    user.add("userId", member.get("id"));
                    user.add("displayName", member.get("displayName"));
                    user.add("title", member.get("title"));
                    user.add("profileImageUrl", member.get("profileImageUrl"));
                    users.add(user);
                }
            }
            JsonObject result = new JsonObject();
            result.add("users", users);
            return Reply.ok(result);
        });
    }
}
