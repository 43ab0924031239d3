// Stand-in API server (see ApiServer.java): the social networks a member connects as share
// channels. It lists the community's networks, keeps the member's default channels and removes a
// channel, and stands in for each network's sign-in (an outside service): a plain page at
// Channel/Connect, opened by the app with the member's token, whose form connects the named
// account as the member's channel and sends the browser back to the app's callback address with
// the new channel's id.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import stubs.apiserver.ApiServer.Call;
import stubs.apiserver.ApiServer.Reply;

final class ChannelEndpoints {
    private ChannelEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "providers", call -> {
            JsonObject result = new JsonObject();
            result.add("providers", providers(call));
            return Reply.ok(result);
        });
        api.member("POST", "user/(\\d+)/defaultsharingchannels", call -> {
            synchronized (store) {
                List<Long> ids = Store.ids(call.param("userChannelIds"));
                JsonArray chosen = new JsonArray();
                for (Long id : ids) {
                    if (!self(call) || channel(store, call.user, id) == null) {
                        return Reply.error(400, "invalid_channel", "No such channel");
                    }
                    chosen.add(id);
                }
                call.user.add("defaultSharingChannelIds", chosen);
                return Reply.success();
            }
        });
        api.member("POST", "user/(\\d+)/removechannel/(\\d+)", call -> {
            synchronized (store) {
                JsonObject channel = self(call) ? channel(store, call.user, Long.parseLong(call.path.group(2))) : null;
                if (channel == null) {
                    return Reply.error(404, "channel_not_found", "No such channel");
                }
                store.list("channels").remove(channel);
                return Reply.success();
            }
        });
        api.page("GET", "Channel/Connect", call -> connectPage(call, store, null));
        api.page("POST", "Channel/Connect", call -> {
            JsonObject user = store.userForToken(String.valueOf(call.param("token")));
            String returnUrl = call.param("returnUrl");
            String account = call.param("account");
            if (user == null || returnUrl == null || !providers(call).contains(new JsonPrimitive(String.valueOf(call.param("provider"))))) {
                return Reply.error(400, "invalid_request", "Open this page from the app");
            }
            if (account == null || account.isBlank()) {
                return connectPage(call, store, "Enter your account name.");
            }
            long id = store.nextId();
            JsonObject channel = new JsonObject();
            channel.addProperty("userChannelId", id);
            channel.add("userId", user.get("id"));
            channel.addProperty("provider", call.param("provider"));
            channel.addProperty("name", account.trim());
            synchronized (store) {
                store.list("channels").add(channel);
            }
            return Reply.redirect(returnUrl + (returnUrl.contains("?") ? "&" : "?") + "userChannelId=" + id);
        });
    }

    private static JsonArray providers(Call call) {
        return call.community.json.has("providers") ? call.community.json.getAsJsonArray("providers") : new JsonArray();
    }

    private static boolean self(Call call) {
        return Long.parseLong(call.path.group(1)) == call.user.get("id").getAsLong();
    }

    private static JsonObject channel(Store store, JsonObject user, long userChannelId) {
        for (JsonElement element : store.list("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("userChannelId").getAsLong() == userChannelId && channel.get("userId").equals(user.get("id"))) {
                return channel;
            }
        }
        return null;
    }

    private static Reply connectPage(Call call, Store store, String error) {
        if (store.userForToken(String.valueOf(call.param("token"))) == null) {
            return Reply.error(401, "not_authenticated", "Open this page from the app");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>Connect your ")
                .append(SsoEndpoints.escape(call.param("provider"))).append(" account</h1>");
        if (error != null) {
            html.append("<p class=\"error\">").append(SsoEndpoints.escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"Connect\">");
        for (String field : new String[] {"provider", "token", "returnUrl"}) {
            html.append(SsoEndpoints.hidden(field, call.param(field)));
        }
        return Reply.page(html.append("<input name=\"account\">")
                .append("<button type=\"submit\">Connect</button></form></body></html>").toString());
    }
}
