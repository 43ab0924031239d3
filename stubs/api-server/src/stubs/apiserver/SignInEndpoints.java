// Stand-in API server (see ApiServer.java): the directory, the community and signing in.
package stubs.apiserver;

import com.google.gson.JsonObject;

import stubs.apiserver.ApiServer.Reply;
import stubs.apiserver.Store.Community;

final class SignInEndpoints {
    private SignInEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.directory("GET", "director/match/(.+)", call -> {
            String term = call.path.group(1).trim();
            Community community = store.communityByCode(term);
            if (community == null) {
                community = communityOfEmail(store, term);
            }
            return community == null
                    ? Reply.error(404, "search_term_not_found", "No community matches " + term)
                    : Reply.ok(store.sphere(community));
        });
        api.directory("GET", "director/getbycode/(.+)", call -> {
            Community community = store.communityByCode(call.path.group(1));
            return community == null
                    ? Reply.error(404, "search_term_not_found", "No community has this code")
                    : Reply.ok(store.sphere(community));
        });
        api.directory("GET", "director/getbyid/(\\d+)", call -> {
            Community community = store.communityById(Long.parseLong(call.path.group(1)));
            return community == null
                    ? Reply.error(404, "sphere_not_found", "No such sphere")
                    : Reply.ok(store.sphere(community));
        });
        api.open("GET", "community", call -> Reply.ok(store.withMediaUrls(call.community.json)));
        api.open("POST", "login", call -> {
            JsonObject user = findMember(store, call.community, call.param("email"), call.param("handle"));
            String password = call.param("password");
            if (user == null || password == null || !password.equals(user.get("password").getAsString())) {
                return Reply.error(401, "invalid_credentials", "The email, user name or password is not right.");
            }
            if (user.has("mustCompleteRegistration")) {
                // The app opens its complete-registration page for the account this names.
                Reply reply = Reply.error(403, "registration_incomplete", "Finish your registration to sign in.");
                JsonObject data = new JsonObject();
                data.addProperty("identifier", call.param("email") != null ? call.param("email") : call.param("handle"));
                ((JsonObject) reply.body).add("data", data);
                return reply;
            }
            JsonObject login = new JsonObject();
            login.addProperty("token", store.issueToken(user));
            login.add("user", Store.publicUser(user));
            return Reply.ok(login);
        });
        api.open("POST", "login/forgotpassword", call -> {
            JsonObject user = findMember(store, call.community, call.param("email"), call.param("handle"));
            if (user == null) {
                return Reply.error(404, "user_not_found", "No account has this email or user name.");
            }
            user.addProperty("passwordResetRequested", true);
            return Reply.success();
        });
    }

    private static Community communityOfEmail(Store store, String email) {
        for (com.google.gson.JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(email)) {
                return store.communityById(user.get("communityId").getAsLong());
            }
        }
        return null;
    }

    /** The community's member with this email or user name. */
    static JsonObject findMember(Store store, Community community, String email, String handle) {
        for (JsonObject user : store.members(community)) {
            boolean emailMatches = email != null && !email.isEmpty() && user.has("email")
                    && user.get("email").getAsString().equalsIgnoreCase(email);
            boolean handleMatches = handle != null && user.has("handle")
                    && user.get("handle").getAsString().equalsIgnoreCase(handle);
            if (emailMatches || handleMatches) {
                return user;
            }
        }
        return null;
    }
}
