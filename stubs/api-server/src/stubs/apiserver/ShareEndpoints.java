// Stand-in API server (see ApiServer.java): sharing posts. The member's connected channels, shares
// to them (now, at the best time or at a chosen time), who shared a post, reactions on a post's own
// network, short links, and the lists of shares made and scheduled (moved, shared now, deleted). A
// scheduled share whose time has come is moved to the shares made when the lists are read.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class ShareEndpoints {
    private static final long BEST_TIME_DELAY_MS = 3600_000L;

    private ShareEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "user/(\\d+)/channels", call -> {
            if (Long.parseLong(call.path.group(1)) != id(call.user, "id")) {
                return Reply.error(403, "forbidden", "Not your channels");
            }
            JsonObject result = new JsonObject();
            result.add("channels", channels(store, call));
            return Reply.ok(result);
        });
        api.member("POST", "post/([^/]+)/share", call -> {
            synchronized (store) {
                JsonObject post = post(store, call, call.path.group(1));
                if (post == null) {
                    return Reply.error(404, "post_not_found", "No such post");
                }
                List<JsonObject> channels = chosenChannels(store, call);
                if (channels == null) {
                    return Reply.error(400, "invalid_channel", "No such channel");
                }
                String type = call.param("shareType") == null ? "Now" : call.param("shareType");
                Date now = new Date();
                Date when;
                if ("Manual".equals(type)) {
                    List<Date> dates = dates(call.param("requestedShareDates"));
                    if (dates.isEmpty() || !dates.get(0).after(now)) {
                        return Reply.error(400, "invalid_date", "Choose a time to come");
                    }
                    when = dates.get(0);
                } else if ("Auto".equals(type)) {
                    when = new Date(now.getTime() + BEST_TIME_DELAY_MS);
                } else {
                    when = now;
                }
                for (JsonObject channel : channels) {
                    JsonObject share = new JsonObject();
                    share.addProperty("id", store.nextId());
                    share.addProperty("userId", id(call.user, "id"));
                    share.addProperty("postId", post.get("postId").getAsString());
                    share.addProperty("userChannelId", id(channel, "userChannelId"));
                    share.addProperty("provider", channel.get("provider").getAsString());
                    if (call.param("comment") != null) {
                        share.addProperty("comment", call.param("comment"));
                    }
                    share.addProperty("nextShareDate", format(when));
                    if ("Now".equals(type)) {
                        posted(store, post, share);
                    } else {
                        store.list("scheduledShares").add(share);
                    }
                }
                JsonObject result = new JsonObject();
                if (!"Now".equals(type)) {
                    result.addProperty("nextShareDate", format(when));
                }
                return Reply.ok(result);
            }
        });
        api.member("POST", "post/([^/]+)/reaction/(\\w+)", call -> {
            synchronized (store) {
                if (post(store, call, call.path.group(1)) == null) {
                    return Reply.error(404, "post_not_found", "No such post");
                }
                if (chosenChannels(store, call) == null) {
                    return Reply.error(400, "invalid_channel", "No such channel");
                }
                JsonObject reaction = new JsonObject();
                reaction.addProperty("userId", id(call.user, "id"));
                reaction.addProperty("postId", call.path.group(1));
                reaction.addProperty("reactionType", call.path.group(2));
                reaction.addProperty("userChannelIds", call.param("userChannelIds"));
                if (call.param("comment") != null) {
                    reaction.addProperty("comment", call.param("comment"));
                }
                store.list("reactions").add(reaction);
                return Reply.ok(new JsonObject());
            }
        });
        api.member("GET", "post/([^/]+)/shares/users", call -> {
            synchronized (store) {
                if (post(store, call, call.path.group(1)) == null) {
                    return Reply.error(404, "post_not_found", "No such post");
                }
                JsonArray userIds = new JsonArray();
                for (JsonElement element : store.list("shares")) {
                    JsonObject share = element.getAsJsonObject();
                    if (share.get("postId").getAsString().equals(call.path.group(1)) && !userIds.contains(share.get("userId"))) {
                        userIds.add(share.get("userId"));
                    }
                }
                return PostEndpoints.users(store, userIds);
            }
        });
        api.member("POST", "post/([^/]+)/shorten", call -> {
            synchronized (store) {
                JsonObject post = post(store, call, call.path.group(1));
                if (post == null) {
                    return Reply.error(404, "post_not_found", "No such post");
                }
                long id = store.nextId();
                JsonObject link = new JsonObject();
                link.addProperty("id", id);
                link.addProperty("postId", post.get("postId").getAsString());
                link.addProperty("userId", id(call.user, "id"));
                store.list("shortUrls").add(link);
                JsonObject result = new JsonObject();
                result.addProperty("shortUrl", "{media}/s" + id);
                return Reply.ok(store.withMediaUrls(result));
            }
        });
        api.member("GET", "share", call -> {
            synchronized (store) {
                sendDue(store);
                List<JsonObject> shares = mine(store, call, "shares");
                shares.sort(Comparator.comparing((JsonObject share) -> share.get("nextShareDate").getAsString()).reversed());
                int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
                int take = call.param("take") == null ? shares.size() : Integer.parseInt(call.param("take"));
                return Reply.ok(withPosts(store, call, shares.subList(Math.min(skip, shares.size()), Math.min(skip + take, shares.size()))));
            }
        });
        api.member("GET", "share/scheduled", call -> {
            synchronized (store) {
                sendDue(store);
                List<JsonObject> shares = mine(store, call, "scheduledShares");
                shares.sort(Comparator.comparing((JsonObject share) -> share.get("nextShareDate").getAsString()));
                return Reply.ok(withPosts(store, call, shares));
            }
        });
        api.member("POST", "share/scheduled/(\\d+)", call -> {
            synchronized (store) {
                JsonObject share = scheduled(store, call, Long.parseLong(call.path.group(1)));
                if (share == null) {
                    return Reply.error(404, "share_not_found", "No such scheduled share");
                }
                List<Date> dates = dates(call.param("shareDates"));
                if (dates.isEmpty()) {
                    return Reply.error(400, "invalid_date", "No date given");
                }
                share.addProperty("nextShareDate", format(dates.get(0)));
                sendDue(store);
                return Reply.ok(share);
            }
        });
        api.member("POST", "share/(\\d+)/delete", call -> {
            synchronized (store) {
                JsonObject share = scheduled(store, call, Long.parseLong(call.path.group(1)));
                if (share == null) {
                    return Reply.error(404, "share_not_found", "No such scheduled share");
                }
                store.list("scheduledShares").remove(share);
                return Reply.success();
            }
        });
    }

    private static long id(JsonObject json, String field) {
        return json.get(field).getAsLong();
    }

    private static JsonArray channels(Store store, ApiServer.Call call) {
        JsonArray channels = new JsonArray();
        for (JsonElement element : store.list("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (id(channel, "userId") == id(call.user, "id")) {
                JsonObject copy = channel.deepCopy();
                copy.remove("userId");
                channels.add(copy);
            }
        }
        return channels;
    }

    /** The member's channels named by userChannelIds; null when one isn't the member's. */
    private static List<JsonObject> chosenChannels(Store store, ApiServer.Call call) {
        List<JsonObject> chosen = new ArrayList<>();
        String ids = call.param("userChannelIds");
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonElement element : channels(store, call)) {
                if (String.valueOf(id(element.getAsJsonObject(), "userChannelId")).equals(id.trim())) {
                    found = element.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            chosen.add(found);
        }
        return chosen;
    }

    private static JsonObject post(Store store, ApiServer.Call call, String postId) {
        for (JsonElement element : store.list("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("postId").getAsString().equals(postId) && id(post, "communityId") == call.community.id) {
                return post;
            }
        }
        return null;
    }

    /** The share went out: it is listed as made, and the post counts it. */
    private static void posted(Store store, JsonObject post, JsonObject share) {
        store.list("shares").add(share);
        JsonObject statistics = post.has("statistics") ? post.getAsJsonObject("statistics") : new JsonObject();
        statistics.addProperty("shareCount", (statistics.has("shareCount") ? statistics.get("shareCount").getAsLong() : 0) + 1);
        post.add("statistics", statistics);
    }

    /** Scheduled shares whose time has come go out. */
    private static void sendDue(Store store) {
        String now = format(new Date());
        JsonArray scheduled = store.list("scheduledShares");
        for (int i = scheduled.size() - 1; i >= 0; i--) {
            JsonObject share = scheduled.get(i).getAsJsonObject();
            if (share.get("nextShareDate").getAsString().compareTo(now) <= 0) {
                scheduled.remove(i);
                for (JsonElement element : store.list("posts")) {
                    if (element.getAsJsonObject().get("postId").getAsString().equals(share.get("postId").getAsString())) {
                        posted(store, element.getAsJsonObject(), share);
                    }
                }
            }
        }
    }

    private static List<JsonObject> mine(Store store, ApiServer.Call call, String list) {
        List<JsonObject> shares = new ArrayList<>();
        for (JsonElement element : store.list(list)) {
            if (id(element.getAsJsonObject(), "userId") == id(call.user, "id")) {
                shares.add(element.getAsJsonObject());
            }
        }
        return shares;
    }

    private static JsonObject scheduled(Store store, ApiServer.Call call, long shareId) {
        for (JsonObject share : mine(store, call, "scheduledShares")) {
            if (id(share, "id") == shareId) {
                return share;
            }
        }
        return null;
    }

    private static JsonObject withPosts(Store store, ApiServer.Call call, List<JsonObject> shares) {
        JsonArray list = new JsonArray();
        for (JsonObject share : shares) {
            JsonObject copy = share.deepCopy();
            copy.remove("userId");
            JsonObject post = post(store, call, share.get("postId").getAsString());
            if (post != null) {
                JsonObject postCopy = store.withMediaUrls(post);
                postCopy.remove("communityId");
                copy.add("post", postCopy);
            }
            list.add(copy);
        }
        JsonObject result = new JsonObject();
        result.add("shares", list);
        return result;
    }

    private static String format(Date date) {
        return Store.dateFormat().format(date);
    }

    /** A JSON list of dates as the app sends them. */
    private static List<Date> dates(String json) {
        List<Date> dates = new ArrayList<>();
        if (json != null) {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                try {
                    dates.add(Store.dateFormat().parse(element.getAsString()));
                } catch (ParseException e) {
                    return new ArrayList<>();
                }
            }
        }
        return dates;
    }
}
