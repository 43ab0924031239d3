// Stand-in API server (see ApiServer.java): submitting a post: what a member may post to (targets,
// categories), the community's tags, creating the post and adding its gallery images or its video
// (kept and served under /media/; a video is put at a one-time address, then completed with its
// ticket). A new post joins the feed (HomeEndpoints' posts).
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import stubs.apiserver.ApiServer.Reply;

final class SubmitEndpoints {
    private SubmitEndpoints() {
    }

    static void register(ApiServer api) {
        Store store = api.store;
        api.member("GET", "manage/user/(\\d+)/post/config", call -> {
            if (Long.parseLong(call.path.group(1)) != call.user.get("id").getAsLong()) {
                return Reply.error(403, "forbidden", "Only your own post settings can be read");
            }
            if (!maySubmit(call.user)) {
                return Reply.error(403, "forbidden", "You may not submit posts");
            }
            JsonArray permissions = new JsonArray();
            for (JsonElement element : store.list("targetDefinitions")) {
                JsonObject definition = element.getAsJsonObject();
                if (definition.get("communityId").getAsLong() == call.community.id) {
                    JsonObject permission = new JsonObject();
                    permission.add("targets", definition.get("childTargets"));
                    permissions.add(permission);
                }
            }
            JsonArray categories = new JsonArray();
            for (JsonObject category : communityCategories(store, call.community)) {
                categories.add(overview(category));
            }
            JsonObject config = new JsonObject();
            config.add("targetPermissions", permissions);
            config.add("categories", categories);
            return Reply.ok(config);
        });
        api.member("GET", "posttags", call -> {
            JsonArray tags = new JsonArray();
            for (JsonElement element : store.list("postTags")) {
                JsonObject tag = element.getAsJsonObject();
                if (tag.get("communityId").getAsLong() == call.community.id) {
                    JsonObject name = new JsonObject();
                    name.add("name", tag.get("name"));
                    tags.add(name);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("tags", tags);
            return Reply.ok(reply);
        });
        api.member("POST", "post", call -> {
            if (!maySubmit(call.user)) {
                return Reply.error(403, "forbidden", "You may not submit posts");
            }
            String title = call.param("title");
            if (title == null || title.isBlank()) {
                return Reply.error(400, "title_required", "A post needs a title");
            }
            JsonArray categories = new JsonArray();
            for (String id : list(call.param("categoryIds"))) {
                JsonObject category = null;
                for (JsonObject each : communityCategories(store, call.community)) {
                    if (each.get("id").getAsString().equals(id)) {
                        category = each;
                    }
                }
                if (category == null) {
                    return Reply.error(400, "category_not_found", "No such category: " + id);
                }
                categories.add(overview(category));
            }
            JsonObject post = new JsonObject();
            post.addProperty("postId", String.valueOf(store.nextId()));
            post.addProperty("communityId", call.community.id);
            post.addProperty("title", title);
            post.addProperty("description", call.param("description"));
            post.addProperty("tagLine", call.param("tagLine"));
            post.addProperty("postType", call.param("postType") != null ? call.param("postType") : "Text");
            post.addProperty("provider", call.param("provider"));
            post.addProperty("displayMode", call.param("displayMode"));
            String now = Store.now();
            post.addProperty("publishDate", now);
            post.addProperty("startDate", call.param("startDate") != null ? call.param("startDate") : now);
            post.add("categories", categories);
            JsonArray targetIds = new JsonArray();
            for (String id : list(call.param("targetIds"))) {
                targetIds.add(Long.parseLong(id));
            }
            post.add("targetIds", targetIds);
            post.add("tags", call.param("tags") != null ? JsonParser.parseString(call.param("tags")) : new JsonArray());
            if ("true".equals(call.param("displayCreator"))) {
                JsonObject creator = new JsonObject();
                creator.add("userId", call.user.get("id"));
                creator.add("displayName", call.user.get("displayName"));
                post.add("creatorInfo", creator);
            }
            post.addProperty("creatorUserId", call.user.get("id").getAsLong());
            post.add("imageGallery", new JsonArray());
            store.list("posts").add(Store.withPostFields(post));
            return Reply.ok(shown(post));
        });
        api.member("POST", "post/([^/]+)/gallery", call -> {
            JsonObject post = find(store, call);
            if (post == null) {
                return Reply.error(404, "post_not_found", "No such post");
            }
            if (!isCreator(post, call)) {
                return Reply.error(403, "forbidden", "Only the post's creator adds its images");
            }
            BufferedImage image = null;
            String format = null;
            try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(call.body))) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                if (readers.hasNext()) {
                    ImageReader reader = readers.next();
                    reader.setInput(in);
                    image = reader.read(0);
                    format = reader.getFormatName().toLowerCase();
                }
            } catch (IOException e) {
                image = null;
            }
            if (image == null) {
                return Reply.error(400, "image_unreadable", "The image could not be read");
            }
            String name = "upload-" + store.nextId() + "." + format;
            store.putUpload(name, call.body);
            JsonObject info = new JsonObject();
            info.addProperty("url", "{media}/" + name);
            info.addProperty("mimeType", "image/" + format);
            info.addProperty("width", image.getWidth());
            info.addProperty("height", image.getHeight());
            JsonObject entry = new JsonObject();
            entry.add("original", info);
            post.getAsJsonArray("imageGallery").add(entry);
            return Reply.success();
        });
        api.member("POST", "post/([^/]+)/startvideo", call -> {
            JsonObject post = find(store, call);
            if (post == null) {
                return Reply.error(404, "post_not_found", "No such post");
            }
            if (!isCreator(post, call)) {
                return Reply.error(403, "forbidden", "Only the post's creator adds its video");
            }
            String type = call.param("contentType");
            if (type == null || !type.equals("video/mp4")) {
                return Reply.error(400, "invalid_content_type", "The video must be an MP4 file");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("ticket", UUID.randomUUID().toString());
            upload.addProperty("postId", post.get("postId").getAsString());
            upload.addProperty("name", "video-" + store.nextId() + ".mp4");
            store.list("videoUploads").add(upload);
            JsonObject reply = new JsonObject();
            reply.add("ticket", upload.get("ticket"));
            reply.addProperty("uploadUrl", "{media}/" + upload.get("name").getAsString());
            return Reply.ok(store.withMediaUrls(reply));
        });
        api.member("POST", "post/([^/]+)/completevideo", call -> {
            JsonObject post = find(store, call);
            JsonObject upload = null;
            for (JsonElement element : store.list("videoUploads")) {
                if (element.getAsJsonObject().get("ticket").getAsString().equals(call.param("ticket"))) {
                    upload = element.getAsJsonObject();
                }
            }
            if (post == null || upload == null || !upload.get("postId").equals(post.get("postId"))) {
                return Reply.error(404, "upload_not_found", "No such video upload for this post");
            }
            String name = upload.get("name").getAsString();
            if (store.upload(name) == null) {
                return Reply.error(400, "video_not_uploaded", "The video was not uploaded");
            }
            JsonObject media = new JsonObject();
            media.addProperty("url", "{media}/" + name);
            media.addProperty("mimeType", call.param("mimeType"));
            media.addProperty("width", call.param("width") != null ? Integer.parseInt(call.param("width")) : 0);
            media.addProperty("height", call.param("height") != null ? Integer.parseInt(call.param("height")) : 0);
            post.add("media", media);
            store.list("videoUploads").remove(upload);
            return Reply.success();
        });
    }

    /** The community's post of the path's id, or null. */
    private static JsonObject find(Store store, ApiServer.Call call) {
        for (JsonElement element : store.list("posts")) {
            JsonObject each = element.getAsJsonObject();
            if (each.get("postId").getAsString().equals(call.path.group(1)) && each.get("communityId").getAsLong() == call.community.id) {
                return each;
            }
        }
        return null;
    }

    private static boolean isCreator(JsonObject post, ApiServer.Call call) {
        return post.has("creatorUserId") && post.get("creatorUserId").getAsLong() == call.user.get("id").getAsLong();
    }

    private static boolean maySubmit(JsonObject user) {
        return user.has("privileges") && user.getAsJsonObject("privileges").has("canSubmitPosts")
                && user.getAsJsonObject("privileges").get("canSubmitPosts").getAsBoolean();
    }

    private static List<JsonObject> communityCategories(Store store, Store.Community community) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement element : store.list("categories")) {
            if (element.getAsJsonObject().get("communityId").getAsLong() == community.id) {
                categories.add(element.getAsJsonObject());
            }
        }
        return categories;
    }

    private static JsonObject overview(JsonObject category) {
        JsonObject overview = new JsonObject();
        overview.add("id", category.get("id"));
        overview.add("name", category.get("name"));
        return overview;
    }

    private static List<String> list(String csv) {
        List<String> items = new ArrayList<>();
        if (csv != null) {
            for (String item : csv.split(",")) {
                if (!item.isBlank()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    /** The post as the app reads it. */
    private static JsonObject shown(JsonObject post) {
        JsonObject copy = post.deepCopy();
        copy.remove("communityId");
        copy.remove("creatorUserId");
        return copy;
    }
}
