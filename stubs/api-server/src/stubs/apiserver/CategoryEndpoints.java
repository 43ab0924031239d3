// Stand-in API server (see ApiServer.java): the community's categories as a tree, each marked
// subscribed or not for the signed-in member, subscribing and unsubscribing (a parent takes its
// children along), subscriber counts and each category's latest post.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class CategoryEndpoints {
    private CategoryEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "categories", call -> {
            synchronized (store) {
                return Reply.ok(categories(store, call, false));
            }
        });
        api.member("GET", "categories/(\\d+)", call -> {
            synchronized (store) {
                JsonObject category = find(store, call, Long.parseLong(call.path.group(1)));
                if (category == null) {
                    return Reply.error(404, "category_not_found", "No such category");
                }
                return Reply.ok(view(store, call, category, false));
            }
        });
        api.member("GET", "user/(\\d+)/subscriptions", call -> {
            if (!isCaller(call)) {
                return Reply.error(403, "forbidden", "Not your subscriptions");
            }
            synchronized (store) {
                return Reply.ok(categories(store, call, true));
            }
        });
        api.member("POST", "user/(\\d+)/subscriptions", call -> {
            if (!isCaller(call)) {
                return Reply.error(403, "forbidden", "Not your subscriptions");
            }
            synchronized (store) {
                List<JsonObject> chosen = new ArrayList<>();
                for (String id : String.valueOf(call.param("categoryIds")).split(",")) {
                    JsonObject category = id.trim().matches("\\d+") ? find(store, call, Long.parseLong(id.trim())) : null;
                    if (category == null) {
                        return Reply.error(404, "category_not_found", "No such category " + id);
                    }
                    chosen.add(category);
                }
                for (JsonObject category : chosen) {
                    for (JsonObject each : withChildren(store, call, category)) {
                        if (!hasRow(store, call, id(each))) {
                            JsonObject row = new JsonObject();
                            row.addProperty("userId", id(call.user));
                            row.addProperty("categoryId", id(each));
                            store.list("subscriptions").add(row);
                        }
                    }
                }
                return Reply.ok(categories(store, call, true));
            }
        });
        api.member("DELETE", "user/(\\d+)/subscriptions/(\\d+)", call -> {
            if (!isCaller(call)) {
                return Reply.error(403, "forbidden", "Not your subscriptions");
            }
            synchronized (store) {
                JsonObject category = find(store, call, Long.parseLong(call.path.group(2)));
                if (category == null) {
                    return Reply.error(404, "category_not_found", "No such category");
                }
                if (isForced(category)) {
                    return Reply.error(400, "category_required", "This category is required");
                }
                JsonArray rows = store.list("subscriptions");
                for (JsonObject each : withChildren(store, call, category)) {
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject row = rows.get(i).getAsJsonObject();
                        if (id(row, "userId") == id(call.user) && id(row, "categoryId") == id(each)) {
                            rows.remove(i);
                        }
                    }
                }
                return Reply.ok(categories(store, call, true));
            }
        });
        api.member("GET", "manage/categories/subscriptions/counts", call -> {
            JsonObject counts = new JsonObject();
            synchronized (store) {
                for (String id : String.valueOf(call.param("categoryIds")).split(",")) {
                    JsonObject category = id.trim().matches("\\d+") ? find(store, call, Long.parseLong(id.trim())) : null;
                    if (category == null) {
                        continue;
                    }
                    int count = 0;
                    for (JsonObject member : store.members(call.community)) {
                        if (isForced(category) || rowFor(store, id(member), id(category))) {
                            count++;
                        }
                    }
                    counts.addProperty(String.valueOf(id(category)), count);
                }
            }
            JsonObject result = new JsonObject();
            result.add("subscriptionCounts", counts);
            return Reply.ok(result);
        });
        api.member("GET", "posts/categories/latestpost", call -> {
            JsonObject latest = new JsonObject();
            synchronized (store) {
                for (String id : String.valueOf(call.param("categoryIds")).split(",")) {
                    if (!id.trim().matches("\\d+")) {
                        continue;
                    }
                    String newest = null;
                    for (JsonElement element : store.list("posts")) {
                        JsonObject post = element.getAsJsonObject();
                        if (post.get("communityId").getAsLong() == call.community.id && Store.inCategory(post, Long.parseLong(id.trim()))
                                && (newest == null || post.get("publishDate").getAsString().compareTo(newest) > 0)) {
                            newest = post.get("publishDate").getAsString();
                        }
                    }
                    if (newest != null) {
                        latest.addProperty(id.trim(), newest);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("latestPostDates", latest);
            return Reply.ok(result);
        });
    }

    private static boolean isCaller(ApiServer.Call call) {
        return Long.parseLong(call.path.group(1)) == id(call.user);
    }

    /** The community's top categories with their children; only the subscribed ones when asked. */
    private static JsonObject categories(Store store, ApiServer.Call call, boolean subscribedOnly) {
        JsonArray tree = new JsonArray();
        for (JsonObject category : childrenOf(store, call, 0)) {
            JsonObject view = view(store, call, category, subscribedOnly);
            if (!subscribedOnly || view.get("isSubscribed").getAsBoolean() || view.getAsJsonArray("childCategories").size() > 0) {
                tree.add(view);
            }
        }
        JsonObject result = new JsonObject();
        result.add("categories", tree);
        JsonObject community = call.community.json;
        result.addProperty("landingPageDefaultCategory", community.has("landingPageDefaultCategory") ? community.get("landingPageDefaultCategory").getAsLong() : 0);
        result.addProperty("requireSubscriptionSelection", community.has("requireSubscriptionSelection") && community.get("requireSubscriptionSelection").getAsBoolean());
        return result;
    }

    private static JsonObject view(Store store, ApiServer.Call call, JsonObject category, boolean subscribedOnly) {
        JsonObject view = new JsonObject();
        view.addProperty("id", id(category));
        view.add("name", category.get("name"));
        view.add("description", category.get("description"));
        view.addProperty("isSubscribed", isForced(category) || hasRow(store, call, id(category)));
        view.addProperty("isForced", isForced(category));
        view.add("imageUrl", category.get("imageUrl"));
        JsonArray children = new JsonArray();
        for (JsonObject child : childrenOf(store, call, id(category))) {
            JsonObject childView = view(store, call, child, subscribedOnly);
            if (!subscribedOnly || childView.get("isSubscribed").getAsBoolean()) {
                children.add(childView);
            }
        }
        view.add("childCategories", children);
        return view;
    }

    private static List<JsonObject> childrenOf(Store store, ApiServer.Call call, long parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (id(category, "communityId") == call.community.id && id(category, "parentId") == parentId) {
                children.add(category);
            }
        }
        return children;
    }

    private static List<JsonObject> withChildren(Store store, ApiServer.Call call, JsonObject category) {
        List<JsonObject> all = new ArrayList<>();
        all.add(category);
        all.addAll(childrenOf(store, call, id(category)));
        return all;
    }

    private static JsonObject find(Store store, ApiServer.Call call, long id) {
        for (JsonElement element : store.list("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (id(category) == id && id(category, "communityId") == call.community.id) {
                return category;
            }
        }
        return null;
    }

    private static boolean hasRow(Store store, ApiServer.Call call, long categoryId) {
        return rowFor(store, id(call.user), categoryId);
    }

    private static boolean rowFor(Store store, long userId, long categoryId) {
        for (JsonElement element : store.list("subscriptions")) {
            JsonObject row = element.getAsJsonObject();
            if (id(row, "userId") == userId && id(row, "categoryId") == categoryId) {
                return true;
            }
        }
        return false;
    }

    private static boolean isForced(JsonObject category) {
        return category.has("isForced") && category.get("isForced").getAsBoolean();
    }


    private static long id(JsonObject json) {
        return id(json, "id");
    }

    private static long id(JsonObject json, String name) {
        return json.get(name).getAsLong();
    }
}
