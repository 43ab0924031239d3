// Stand-in API server (see ApiServer.java): the devices that receive the members' pushes, and the
// members' notifications.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("POST", "private/mobile/device", call -> {
            String token = call.param("token");
            if (token == null || token.isEmpty()) {
                return Reply.error(400, "missing_token", "No device token");
            }
            synchronized (store) {
                removeDevice(store.list("devices"), token);
                JsonObject device = new JsonObject();
                device.addProperty("userId", call.user.get("id").getAsLong());
                device.addProperty("deviceType", call.param("deviceType"));
                device.addProperty("token", token);
                device.addProperty("appId", call.param("appId"));
                store.list("devices").add(device);
            }
            return Reply.success();
        });
        // The token names the device: it is removed after a sign-out or an account's deletion too.
        api.open("POST", "private/mobile/device/remove", call -> {
            synchronized (store) {
                removeDevice(store.list("devices"), call.param("token"));
            }
            return Reply.success();
        });
        api.member("GET", "user/notifications", call -> {
            JsonArray notifications = new JsonArray();
            for (JsonObject notification : mine(store, call)) {
                notifications.add(notification);
            }
            JsonObject result = new JsonObject();
            result.add("notifications", notifications);
            return Reply.ok(result);
        });
        api.member("GET", "user/notifications/count", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", mine(store, call).size());
            return Reply.ok(result);
        });
        api.member("POST", "user/notifications/read", call -> {
            List<String> ids = call.param("ids") == null ? List.of() : Arrays.asList(call.param("ids").split(","));
            synchronized (store) {
                for (JsonElement element : store.list("notifications")) {
                    JsonObject notification = element.getAsJsonObject();
                    if (notification.get("userId").getAsLong() == call.user.get("id").getAsLong()
                            && (ids.isEmpty() || ids.contains(notification.get("id").getAsString()))) {
                        notification.addProperty("state", "Read");
                    }
                }
            }
            return Reply.success();
        });
    }

    /** The caller's notifications in the states asked for (all states when none is given). */
    private static List<JsonObject> mine(Store store, ApiServer.Call call) {
        List<String> states = call.param("states") == null ? null : Arrays.asList(call.param("states").split(","));
        List<JsonObject> result = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("notifications")) {
                JsonObject notification = element.getAsJsonObject();
                if (notification.get("userId").getAsLong() == call.user.get("id").getAsLong()
                        && (states == null || states.contains(notification.get("state").getAsString()))) {
                    result.add(notification.deepCopy());
                }
            }
        }
        return result;
    }

    private static void removeDevice(JsonArray devices, String token) {
        for (Iterator<JsonElement> it = devices.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("token").getAsString().equals(token)) {
                it.remove();
            }
        }
    }
}
