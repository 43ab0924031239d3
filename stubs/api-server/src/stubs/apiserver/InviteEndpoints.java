// Stand-in API server (see ApiServer.java): inviting people to the community, by email or by a
// link the member shares.
package stubs.apiserver;

import com.google.gson.JsonObject;

import java.util.UUID;

import stubs.apiserver.ApiServer.Reply;

final class InviteEndpoints {
    private InviteEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "invite/link", call -> {
            String token = UUID.randomUUID().toString().substring(0, 8);
            JsonObject link = new JsonObject();
            link.addProperty("token", token);
            link.add("userId", call.user.get("id"));
            store.list("inviteLinks").add(link);
            JsonObject result = new JsonObject();
            result.addProperty("shortUrl", "http://" + store.sphere(call.community).get("hostName").getAsString() + "/invite/" + token);
            return Reply.ok(result);
        });
        api.member("POST", "private/mobile/invitecontacts", call -> {
            String[] emails = String.valueOf(call.param("emails")).split(",");
            for (String email : emails) {
                if (!email.trim().matches("[^@\\s]+@[^@\\s]+")) {
                    return Reply.error(400, "invalid_email", "Not an email address: " + email.trim());
                }
            }
            for (String email : emails) {
                JsonObject invitation = new JsonObject();
                invitation.addProperty("email", email.trim());
                invitation.add("userId", call.user.get("id"));
                store.list("invitations").add(invitation);
            }
            return Reply.success();
        });
        api.member("POST", "event/invite/share", call -> {
            JsonObject event = new JsonObject();
            event.add("userId", call.user.get("id"));
            event.addProperty("activitySource", call.param("activitySource"));
            store.list("inviteShares").add(event);
            return Reply.success();
        });
    }
}
