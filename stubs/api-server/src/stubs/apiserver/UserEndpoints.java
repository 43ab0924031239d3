// Stand-in API server (see ApiServer.java): the members' own user records.
package stubs.apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import stubs.apiserver.ApiServer.Reply;

final class UserEndpoints {
    private UserEndpoints() {
    }

    /** Fields a member may change on their own record, and whether the app sends them as JSON. */
    private static final Map<String, Boolean> EDITABLE = Map.of(
            "firstName", false, "lastName", false, "title", false, "location", false,
            "timeZone", false, "primaryLanguage", false, "phoneNumber", true, "divisions", true);

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "user/(\\d+)", call -> {
            JsonObject user = store.userById(Long.parseLong(call.path.group(1)));
            return user == null || user.get("communityId").getAsLong() != call.community.id
                    ? Reply.error(404, "user_not_found", "No such user")
                    : Reply.ok(Store.publicUser(user));
        });
        api.member("POST", "user/(\\d+)", call -> {
            long id = Long.parseLong(call.path.group(1));
            if (id != call.user.get("id").getAsLong()) {
                return Reply.error(403, "forbidden", "Only your own profile can be changed");
            }
            for (Map.Entry<String, Boolean> field : EDITABLE.entrySet()) {
                String value = call.param(field.getKey());
                if (value != null) {
                    call.user.add(field.getKey(), field.getValue() ? JsonParser.parseString(value) : new com.google.gson.JsonPrimitive(value));
                }
            }
            if (call.param("languages") != null) {
                com.google.gson.JsonArray languages = new com.google.gson.JsonArray();
                for (String language : call.param("languages").split(",")) {
                    languages.add(language);
                }
                call.user.add("languages", languages);
            }
            return Reply.ok(Store.publicUser(call.user));
        });
    }
}
