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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import api.endpoints.PostApi;
import app.bindingadapters.ApiRequestTask;
import app.submit.SubmitPostViewModel;

/**
 * The submit screen's work with the device and the server: finds the pictures on the device, and
 * sends a new post with its images. The answer goes to {@link SubmitResultCache}.
 */
public class UploadTaskFragment extends TaskFragment {
    public static final String FRAGMENT_TAG = UploadTaskFragment.class.getName() + ".FRAGMENT_TAG";

    /** The manager's task fragment, added when there is none yet. */
    public static UploadTaskFragment forFragmentManager(FragmentManager manager) {
        UploadTaskFragment fragment = (UploadTaskFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new UploadTaskFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** The pictures in the device's media store, newest first. */
    public List<Uri> collectImages(Context context) {
        List<Uri> images = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
        return images;
    }

    /** Sends the post as the view model holds it (see prepareSubmission), then its images in order. */
    public void submitPost(SubmitPostViewModel viewModel) {
        DsApiPost post = viewModel.getPost();
        List<String> tags = new ArrayList<>();
        for (DsApiPostTag tag : TagCache.getInstance().getSelectedTags()) {
            tags.add(tag.name);
        }
        List<String> categoryIds = strings(viewModel.getSelectedIds());
        List<String> targetIds = strings(viewModel.getTargetSelection().getSelectedTargets().getValue());
        List<Uri> images = viewModel.getAllowImages().get() ? new ArrayList<Uri>(viewModel.getImageUris()) : Collections.<Uri>emptyList();
        ContentResolver resolver = VoiceStormApp.getInstance().getContentResolver();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                DsApiResponse<?> created = VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.createPost(
                        post.description, post.tagLine, null, post.creatorComments, null, null, null, null,
                        post.title, null, null, post.getPostType(), null, post.provider, null, post.getDisplayMode(),
                        null, post.startDate, post.endDate, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, tags, null, null, null, post.author,
                        post.creatorInfo != null ? post.creatorInfo.userId : null, post.creatorInfo != null,
                        categoryIds, targetIds, null));
                if (!DsApiUtilities.isSuccess(created)) {
                    return created;
                }
                String postId = ((DsApiPost) created.result).postId;
                for (int i = 0; i < images.size(); i++) {
                    Uri image = images.get(i);
                    DsApiResponse<?> uploaded;
                    try {
                        uploaded = VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.addPostGalleryImage(
                                postId, null, i, read(resolver, image), resolver.getType(image)));
                    } catch (IOException e) {
                        uploaded = new DsApiResponse<>(null, e);
                    }
                    if (!DsApiUtilities.isSuccess(uploaded)) {
                        return uploaded;
                    }
                }
                return created;
            }

            @Override
            public void postResult(boolean success) {
                DsApiResponse<?> response = getResponse();
                runWhenAttached(() -> SubmitResultCache.getInstance().setResult(response));
            }
        });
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

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            return in.readAllBytes();
        }
    }
}
