/*
 * Makes a text view that, when tapped, runs a background request for the post's translated title
 * and description. bind sets the visibility from the app config and installs the click handler.
 * The task's request builds the translate call. onSuccess copies the translated fields onto the
 * same post object and passes it to the listener. onFailure reports the response's error through
 * the hosting activity.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiPostTranslation;

import java.util.Arrays;

import api.endpoints.PostApi;
import app.bindingadapters.ApiRequestTask;
import core.AppConfigAccess;

/**
 * "Translate": asks the server for the post's title and description in the member's language
 * and hands the translated post to the listener; a post without a translation shows the server's error.
 */
public class TranslateView extends AppCompatTextView {
    public interface TranslateListener {
        void onTranslate(DsApiPost post);
    }

    public TranslateView(Context context) {
        this(context, null);
    }

    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.post_translate);
    }

    public void bind(DsApiPost post, TranslateListener listener) {
        // Visibility follows the app config's translate flag, which is read again on each bind.
        setVisibility(AppConfigAccess.getInstance().getConfig().enableGoogleTranslate ? VISIBLE : GONE);
        setOnClickListener(v -> VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public com.garlevio.dsapi.v1.DsApiResponse<?> request() {
                // Only the title and description are asked for.
                return VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.translatePost(post.postId,
                        Arrays.asList(DsApiEnums.TranslationItemEnum.Title, DsApiEnums.TranslationItemEnum.Description)));
            }

            @Override
            public void onSuccess() {
                DsApiPostTranslation translation = (DsApiPostTranslation) getResponse().result;
                // The post is changed in place, so any other holder of this object also sees the
                // translated text.
                post.title = translation.title;
                post.description = translation.description;
                listener.onTranslate(post);
            }

            // Needs the view's context to be a HelperActivity, which shows the error together with
            // the translate-error message.
            @Override
            public void onFailure() {
                ((HelperActivity) getContext()).handleApiErrors(true, getResources().getString(R.string.post_translate_error), null, getResponse().error);
            }
        }));
    }
}
