/*
 * Runs a post screen's work from a fragment with no view, found by its tag in the screen's
 * fragment manager. Results reach the screen through runWhenAttached, so a result that arrives
 * while the screen is being recreated waits for it instead of being lost. downloadDocument asks
 * the server for the document on the task executor and opens its URL with a view intent.
 * openCategories finds the post in memory or in the public feed repository and opens its category,
 * asking first when there are several.
 */
package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.category.CategoryDetailActivity;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDocument;
import com.garlevio.dsapi.v1.type.DsApiCategory;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;
import com.garlevio.dsapi.v1.type.DsApiPost;

import api.endpoints.DocumentApi;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;

import java.util.List;

import repository.PublicFeedRepository;

/**
 * Runs a post screen's server calls: fetching a document, which then opens in the app that views
 * its kind; and opens the feed of the post's category (the one picked, when it has several).
 */
public class PostTaskFragment extends TaskFragment {
    private static final String FRAGMENT_TAG = PostTaskFragment.class.getName() + ".FRAGMENT_TAG";

    public static PostTaskFragment getInstance(FragmentManager fm) {
        // The tag lookup lets later calls reuse the fragment an earlier call added, instead of
        // creating a new one each time.
        PostTaskFragment taskFragment = (PostTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new PostTaskFragment();
            // commitAllowingStateLoss adds the fragment even after the screen's state was saved;
            // the transaction runs later, so the new fragment is returned before it is attached.
            fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return taskFragment;
    }

    public void downloadDocument(final DsApiDocumentInfo documentInfo) {
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(DocumentApi.INSTANCE.getDocument(documentInfo.id, "Android"));
            }

            @Override
            public void onSuccess() {
                // The URL is read from the document in the response; opening it waits for an
                // attached screen because startActivity needs one.
                String url = ((DsApiDocument) getResponse().result).url;
                runWhenAttached(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            }
        });
    }

    public void openCategories(String postId) {
        // The post is looked up first among the posts ActivityHelper holds, and only when not
        // found there, in the public feed repository.
        DsApiPost post = ActivityHelper.getPostById(postId);
        if (post == null) {
            post = PublicFeedRepository.INSTANCE.getPost(postId);
        }
        // An unknown post, or one with no categories, returns silently: no dialog and no message.
        if (post == null || post.categories == null || post.categories.isEmpty()) {
            return;
        }
        List<DsApiCategory> categories = post.categories;
        runWhenAttached(() -> {
            // With one category it opens directly; with three, the dialog lists the three names
            // and a tap on index 2 opens categories.get(2), the same position.
            if (categories.size() == 1) {
                openCategory(categories.get(0));
                return;
            }
            String[] names = new String[categories.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = categories.get(i).name;
            }
            new AlertDialogBuilder(requireContext()).setItems(names, (dialog, which) -> openCategory(categories.get(which))).show();
        });
    }

    private void openCategory(DsApiCategory category) {
        // The category's id is the only extra the detail screen is given.
        startActivity(new Intent(requireContext(), CategoryDetailActivity.class)
                .putExtra("com.garlevio.android.voicestorm.CategoryId", category.id));
    }
}
