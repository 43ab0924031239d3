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
            if (user == call.user && MucEndpoints.required(call) != null) {
                return MucEndpoints.required(call);
            }
            return user == null || user.get("communityId").getAsLong() != call.community.id
                    ? Reply.error(404, "user_not_found", "No such user")
                    : Reply.ok(user == call.user ? ownRecord(user) : Store.publicUser(user));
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
            call.user.addProperty("displayName", (call.user.get("firstName").getAsString() + " "
                    + (call.user.has("lastName") ? call.user.get("lastName").getAsString() : "")).trim());
            return Reply.ok(ownRecord(call.user));
        });
        api.member("DELETE", "user/(\\d+)", call -> {
            if (Long.parseLong(call.path.group(1)) != call.user.get("id").getAsLong()) {
                return Reply.error(403, "forbidden", "Only your own account can be deleted");
            }
            store.list("users").remove(call.user);
            return Reply.ok(new JsonObject());
        });
        // A new email address is taken once the member enters the PIN mailed to it.
        api.member("POST", "register/sendverifyemail", call -> {
            String email = call.param("email");
            if (Long.parseLong(call.param("id")) != call.user.get("id").getAsLong()) {
                return Reply.error(403, "forbidden", "Only your own email can be changed");
            }
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(400, "invalid_email", "Enter a valid email address.");
            }
            JsonObject pending = pendingEmail(store, call.user);
            if (pending == null || !pending.get("email").getAsString().equals(email)) {
                store.list("emailVerifications").remove(pending);
                pending = new JsonObject();
                pending.add("userId", call.user.get("id"));
                pending.addProperty("email", email);
                pending.addProperty("pin", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
                store.list("emailVerifications").add(pending);
            }
            pending.addProperty("sent", pending.has("sent") ? pending.get("sent").getAsInt() + 1 : 1);
            return Reply.success();
        });
        api.member("POST", "register/verifyaccount", call -> {
            JsonObject pending = pendingEmail(store, call.user);
            if (pending == null || !pending.get("pin").getAsString().equals(call.param("verificationCode"))) {
                return Reply.error(400, "invalid_code", "The verification code is not right.");
            }
            if (!"true".equals(call.param("checkOnly"))) {
                call.user.add("email", pending.get("email"));
                store.list("emailVerifications").remove(pending);
            }
            return Reply.success();
        });
        api.member("POST", "login/changepassword", call -> {
            String current = call.param("currentPassword");
            String next = call.param("newPassword");
            if (current == null || !current.equals(call.user.get("password").getAsString())) {
                return Reply.error(400, "invalid_password", "The current password is not right.");
            }
            if (next == null || next.length() < 6) {
                return Reply.error(400, "password_too_short", "The new password needs at least 6 characters.");
            }
            call.user.addProperty("password", next);
            JsonObject login = new JsonObject();
            login.addProperty("token", store.issueToken(call.user));
            login.add("user", ownRecord(call.user));
            return Reply.ok(login);
        });
    }

    /** The email change waiting for the member's PIN, if any. */
    static JsonObject pendingEmail(Store store, JsonObject user) {
        for (com.google.gson.JsonElement element : store.list("emailVerifications")) {
            if (element.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's own record: as others see it, with the member's email. */
    private static JsonObject ownRecord(JsonObject user) {
        JsonObject own = Store.publicUser(user);
        if (user.has("email")) {
            own.add("email", user.get("email"));
        }
        return own;
    }
}
