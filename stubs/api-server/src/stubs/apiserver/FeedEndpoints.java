// Stand-in API server (see ApiServer.java): the feed's media. Posts name their pictures and videos
// by addresses under /media/ on this server, which serves the files in stubs/api-server/media and
// the pictures members uploaded (and records which were fetched); video plays are recorded as media
// view events.
package stubs.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import stubs.apiserver.ApiServer.Reply;

final class FeedEndpoints {
    private FeedEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("POST", "event/post/([^/]+)/mediaview", call -> {
            JsonObject event = new JsonObject();
            event.addProperty("postId", call.path.group(1));
            event.addProperty("eventType", call.param("eventType"));
            event.addProperty("userId", call.user.get("id").getAsLong());
            store.list("mediaViews").add(event);
            return Reply.success();
        });
    }

    /** GET /media/<name>: the file or upload, or 404; PUT: a video at the address its upload was given. */
    static void media(Store store, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        Path dir = Path.of(System.getProperty("stub.seed", "stubs/api-server/seed.json")).resolveSibling("media");
        Path file = dir.resolve(name).normalize();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (exchange.getRequestMethod().equals("PUT")) {
            boolean expected = false;
            for (JsonElement upload : store.list("videoUploads")) {
                expected |= upload.getAsJsonObject().get("name").getAsString().equals(name) && store.upload(name) == null;
            }
            if (expected) {
                store.putUpload(name, body);
            }
            exchange.sendResponseHeaders(expected ? 200 : 404, -1);
            exchange.close();
            return;
        }
        byte[] uploaded = store.upload(name);
        if (uploaded == null && (!file.startsWith(dir) || !Files.isRegularFile(file))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        store.list("mediaServed").add(new JsonPrimitive(name));
        byte[] bytes = uploaded != null ? uploaded : Files.readAllBytes(file);
        String type = name.endsWith(".mp4") ? "video/mp4" : uploaded != null ? "image/" + name.substring(name.lastIndexOf('.') + 1)
                : Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), "application/octet-stream");
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
