// Stand-in API server (see ApiServer.java): the home screen's calls: the feed, the user's
// leaderboard rankings, the community's links and about text, and signing out.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("POST", "logout", call -> {
            store.revokeToken(call.token);
            return Reply.success();
        });
        api.open("GET", "community/links", call -> {
            JsonObject links = new JsonObject();
            links.add("links", call.community.json.has("links") ? call.community.json.get("links") : new JsonArray());
            return Reply.ok(links);
        });
        api.open("GET", "community/about", call -> Reply.ok(call.community.json.has("about") ? call.community.json.get("about") : new JsonObject()));
        api.member("GET", "user/(\\d+)/rankings", call -> {
            JsonObject user = store.userById(Long.parseLong(call.path.group(1)));
            if (user == null || user.get("communityId").getAsLong() != call.community.id) {
                return Reply.error(404, "user_not_found", "No such user");
            }
            long points = user.get("pointBalance").getAsLong();
            JsonArray leaderboards = new JsonArray();
            for (JsonElement element : store.list("leaderboards")) {
                JsonObject board = element.getAsJsonObject();
                if (board.get("communityId").getAsLong() == call.community.id) {
                    long boardPoints = LeaderboardEndpoints.points(board, user.get("id").getAsString());
                    JsonObject ranking = new JsonObject();
                    ranking.add("leaderboardId", board.get("id"));
                    ranking.add("name", board.get("name"));
                    ranking.addProperty("rank", LeaderboardEndpoints.rank(board, boardPoints));
                    ranking.addProperty("points", boardPoints);
                    leaderboards.add(ranking);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("pointBalance", points);
            result.add("leaderboards", leaderboards);
            return Reply.ok(result);
        });
        api.member("GET", "posts/categories/(\\d+)", call -> {
            long categoryId = Long.parseLong(call.path.group(1));
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement element : store.list("posts")) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("communityId").getAsLong() == call.community.id
                        && (categoryId == 0 || Store.inCategory(post, categoryId))) {
                    posts.add(post);
                }
            }
            posts.sort(Comparator.comparing((JsonObject post) -> post.get("publishDate").getAsString()).reversed());
            int skip = call.param("skip") == null ? 0 : Integer.parseInt(call.param("skip"));
            int take = call.param("take") == null ? posts.size() : Integer.parseInt(call.param("take"));
            JsonArray page = new JsonArray();
            for (JsonObject post : posts.subList(Math.min(skip, posts.size()), Math.min(skip + take, posts.size()))) {
                JsonObject copy = PostEndpoints.forCaller(store, post, call.user);
                page.add(copy);
            }
            JsonObject stream = new JsonObject();
            stream.add("posts", page);
            stream.addProperty("totalCount", posts.size());
            return Reply.ok(stream);
        });
    }

}
