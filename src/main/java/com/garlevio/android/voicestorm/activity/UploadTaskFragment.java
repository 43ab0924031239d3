/*
 * Does the submit screen's device and server work from a fragment with no view, found by its tag
 * in the screen's fragment manager. collect lists media-store items as content URIs, newest first.
 * submitPost reads the post and its selections from the view model on the calling thread. Then, on
 * the task executor, it creates the post, adds each image at its index and, when there is a video,
 * starts an upload, PUTs the bytes to the URL the server returned and completes the upload with
 * the returned ticket. The first failing step's response becomes the task's result, which
 * postResult hands to SubmitResultCache once the fragment is attached.
 */
package com.garlevio.android.voicestorm.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.submit.cache.SubmitResultCache;
import com.garlevio.android.voicestorm.submit.cache.TagCache;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostTag;
import com.garlevio.dsapi.v1.type.DsApiStartUploadPostVideo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import api.endpoints.PostApi;
import app.bindingadapters.ApiRequestTask;
import app.submit.SubmitPostViewModel;

/**
 * The submit screen's work with the device and the server: finds the pictures and videos on the
 * device, and sends a new post with its images or its video. The answer goes to {@link SubmitResultCache}.
 */
public class UploadTaskFragment extends TaskFragment {
    public static final String FRAGMENT_TAG = UploadTaskFragment.class.getName() + ".FRAGMENT_TAG";

    /** The manager's task fragment, added when there is none yet. */
    public static UploadTaskFragment forFragmentManager(FragmentManager manager) {
        // The tag lookup lets later calls reuse the fragment an earlier call added;
        // commitAllowingStateLoss adds it even after state was saved, and the transaction runs
        // later.
        UploadTaskFragment fragment = (UploadTaskFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new UploadTaskFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** The pictures in the device's media store, newest first. */
    public List<Uri> collectImages(Context context) {
        return collect(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** The videos in the device's media store, newest first. */
    public List<Uri> collectVideos(Context context) {
        return collect(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    private static List<Uri> collect(Context context, Uri store) {
        List<Uri> items = new ArrayList<>();
        // Only the _ID column is fetched, and each row becomes the store's URI with that id
        // appended; a null cursor gives an empty list.
        try (Cursor cursor = context.getContentResolver().query(store,
                new String[] {MediaStore.MediaColumns._ID}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(ContentUris.withAppendedId(store, cursor.getLong(0)));
            }
        }
        return items;
    }

    /** Sends the post as the view model holds it (see prepareSubmission), then its images in order. */
    public void submitPost(SubmitPostViewModel viewModel) {
        // Every value is read here, before the executor runs, so the background work uses the
        // selections as they were when submitPost was called.
        DsApiPost post = viewModel.getPost();
        List<String> tags = new ArrayList<>();
        for (DsApiPostTag tag : TagCache.getInstance().getSelectedTags()) {
            tags.add(tag.name);
        }
        // strings turns each id into text with String.valueOf; a null selection gives an empty
        // list.
        List<String> categoryIds = strings(viewModel.getSelectedIds());
        List<String> targetIds = strings(viewModel.getTargetSelection().getSelectedTargets().getValue());
        // When images are not allowed, none are sent even if the view model still holds some; the
        // copy keeps later changes to the view model out of this upload.
        List<Uri> images = viewModel.getAllowImages().get() ? new ArrayList<Uri>(viewModel.getImageUris()) : Collections.<Uri>emptyList();
        Uri video = viewModel.getVideoUri();
        ContentResolver resolver = VoiceStormApp.getInstance().getContentResolver();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                // Most fields go as null; creatorInfo supplies both the user id and the boolean
                // after it, which is true only when creatorInfo is set.
                DsApiResponse<?> created = VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.createPost(
                        post.description, post.tagLine, null, post.creatorComments, null, null, null, null,
                        post.title, null, null, post.getPostType(), null, post.provider, null, post.getDisplayMode(),
                        null, post.startDate, post.endDate, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, tags, null, null, null, post.author,
                        post.creatorInfo != null ? post.creatorInfo.userId : null, post.creatorInfo != null,
                        categoryIds, targetIds, null));
                // A failed create ends here with its response, and no images or video are sent.
                if (!DsApiUtilities.isSuccess(created)) {
                    return created;
                }
                String postId = ((DsApiPost) created.result).postId;
                // The loop index is each image's position: the first image goes at 0, the second
                // at 1. The first failed image ends the task, and the images after it are not
                // sent.
                for (int i = 0; i < images.size(); i++) {
                    Uri image = images.get(i);
                    DsApiResponse<?> uploaded;
                    try {
                        uploaded = VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.addPostGalleryImage(
                                postId, null, i, read(resolver, image), resolver.getType(image)));
                    } catch (IOException e) {
                        // A read error becomes a response carrying the exception, so isSuccess
                        // treats it like a refused upload.
                        uploaded = new DsApiResponse<>(null, e);
                    }
                    if (!DsApiUtilities.isSuccess(uploaded)) {
                        return uploaded;
                    }
                }
                if (video != null) {
                    DsApiResponse<?> uploaded = sendVideo(resolver, postId, video);
                    if (!DsApiUtilities.isSuccess(uploaded)) {
                        return uploaded;
                    }
                }
                // On full success the create response is returned, so the result holds the new
                // post rather than the last upload's answer.
                return created;
            }

            @Override
            public void postResult(boolean success) {
                DsApiResponse<?> response = getResponse();
                // The success flag is not read: every response, failed or not, is stored in the
                // cache once the fragment has a screen.
                runWhenAttached(() -> SubmitResultCache.getInstance().setResult(response));
            }
        });
    }

    /** Asks where to put the video, puts it there, then completes the post's video with the ticket. */
    private static DsApiResponse<?> sendVideo(ContentResolver resolver, String postId, Uri video) {
        try {
            // The video is read once here to count its bytes and a second time for the PUT, since
            // the start call and the fixed-length request both need the size first.
            long length = length(resolver, video);
            String type = resolver.getType(video);
            DsApiResponse<?> started = VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.startPostVideoUpload(postId, type, length));
            if (!DsApiUtilities.isSuccess(started)) {
                return started;
            }
            DsApiStartUploadPostVideo upload = (DsApiStartUploadPostVideo) started.result;
            HttpURLConnection connection = (HttpURLConnection) new URL(upload.uploadUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Fixed-length mode streams the body without buffering it; the connection refuses a
            // body whose size differs from length.
            connection.setFixedLengthStreamingMode(length);
            connection.setRequestProperty("Content-Type", type);
            try (InputStream in = resolver.openInputStream(video)) {
                if (in == null) {
                    throw new IOException("Cannot read " + video);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    copy(in, out);
                }
            }
            // getResponseCode finishes the request; any status of 400 or more becomes an
            // IOException, caught below.
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status >= 400) {
                throw new IOException("Video upload refused: " + status);
            }
            // The ticket from the start call is exchanged only after the PUT succeeded.
            return VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.completePostVideo(postId, upload.ticket, null, null, type, null));
        } catch (IOException e) {
            return new DsApiResponse<>(null, e);
        }
    }

    private static List<String> strings(Collection<?> values) {
        List<String> strings = new ArrayList<>();
        if (values != null) {
            for (Object value : values) {
                strings.add(String.valueOf(value));
            }
        }
        return strings;
    }

    private static long length(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            // Counts the bytes by reading the stream to its end and writing them nowhere.
            return copy(in, null);
        }
    }

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            // The whole image is held in memory before it is sent.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            return bytes.toByteArray();
        }
    }

    /** Copies the stream to out, or only counts it when out is null; returns the bytes read. */
    private static long copy(InputStream in, OutputStream out) throws IOException {
        // Example: a 20,000-byte stream reads as 8192, 8192 and 3616 bytes, then -1, so the method
        // returns 20000; a short read of any size is counted as it comes.
        byte[] buffer = new byte[8192];
        long length = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (out != null) {
                out.write(buffer, 0, n);
            }
            length += n;
        }
        return length;
    }
}
