// Stand-in API server (see ApiServer.java): the community's leaderboards, each ranking its members
// by the points they earned in it.
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.apiserver.ApiServer.Reply;

final class LeaderboardEndpoints {
    private LeaderboardEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "leaderboards", call -> {
            JsonArray leaderboards = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("leaderboards")) {
                    JsonObject board = element.getAsJsonObject();
                    if (board.get("communityId").getAsLong() != call.community.id) {
                        continue;
                    }
                    List<JsonObject> users = new ArrayList<>();
                    for (String userId : board.getAsJsonObject("points").keySet()) {
                        JsonObject ranked = new JsonObject();
                        ranked.add("user", Store.publicUser(store.userById(Long.parseLong(userId))));
                        ranked.addProperty("points", points(board, userId));
                        ranked.addProperty("rank", rank(board, points(board, userId)));
                        users.add(ranked);
                    }
                    users.sort((a, b) -> Long.compare(a.get("rank").getAsLong(), b.get("rank").getAsLong()));
                    JsonObject result = new JsonObject();
                    result.add("id", board.get("id"));
                    result.add("name", board.get("name"));
                    JsonArray ranking = new JsonArray();
                    users.forEach(ranking::add);
                    result.add("users", ranking);
                    leaderboards.add(result);
                }
            }
            JsonObject result = new JsonObject();
            result.add("leaderboards", leaderboards);
            return Reply.ok(result);
        });
    }

    /** The member's points in this leaderboard; none earned yet is 0. */
    static long points(JsonObject board, String userId) {
        JsonElement points = board.getAsJsonObject("points").get(userId);
        return points == null ? 0 : points.getAsLong();
    }

    /** One more than the members with more points in this leaderboard: equal points share a rank. */
    static int rank(JsonObject board, long points) {
        int rank = 1;
        for (String userId : board.getAsJsonObject("points").keySet()) {
            if (points(board, userId) > points) {
                rank++;
            }
        }
        return rank;
    }
}
