// Stand-in API server (see ApiServer.java): the community's custom pages and each page's sections.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.apiserver.ApiServer.Reply;

final class CustomPageEndpoints {
    private CustomPageEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.open("GET", "pages", call -> {
            JsonArray pages = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("customPages")) {
                    JsonObject page = element.getAsJsonObject();
                    if (page.get("communityId").getAsLong() == call.community.id) {
                        JsonObject summary = new JsonObject();
                        summary.add("id", page.get("id"));
                        summary.add("name", page.get("name"));
                        pages.add(summary);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("pages", pages);
            return Reply.ok(result);
        });
        api.open("GET", "pages/([^/]+)/sections", call -> {
            synchronized (store) {
                for (JsonElement element : store.list("customPages")) {
                    JsonObject page = element.getAsJsonObject();
                    if (page.get("communityId").getAsLong() == call.community.id
                            && page.get("id").getAsString().equals(call.path.group(1))) {
                        JsonObject result = new JsonObject();
                        result.add("sections", page.get("sections").deepCopy());
                        return Reply.ok(result);
                    }
                }
            }
            return Reply.error(404, "page_not_found", "No such page");
        });
    }
}
