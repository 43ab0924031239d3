package com.garlevio.android.voicestorm.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiDocument;
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo;

import api.endpoints.DocumentApi;
import app.bindingadapters.ApiRequestTask;

/**
 * Runs a post screen's server calls: fetching a document, which then opens in the app that views
 * its kind.
 */
public class PostTaskFragment extends TaskFragment {
    private static final String FRAGMENT_TAG = PostTaskFragment.class.getName() + ".FRAGMENT_TAG";

    public static PostTaskFragment getInstance(FragmentManager fm) {
        PostTaskFragment taskFragment = (PostTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new PostTaskFragment();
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
                String url = ((DsApiDocument) getResponse().result).url;
                runWhenAttached(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            }
        });
    }
}
