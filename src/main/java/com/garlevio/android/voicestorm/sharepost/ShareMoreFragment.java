/*
 * The screen builds its text choices from the post in onCreateView. It looks the post up by the id
 * its arguments carry, fills the input with the first suggestion, and lets the suggestions button
 * cycle through the rest. Share goes to the SharePostTaskFragment of the parent fragment manager,
 * which fetches the short link and opens the chooser. Create it through newInstance, so that the
 * post id is in its arguments.
 */
package com.garlevio.android.voicestorm.sharepost;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.ArrayList;
import java.util.List;

import app.bindingadapters.ActivityHelper;
import app.databinding.BaseShareMoreBinding;

/**
 * The share-more screen, whose binding (ShareMoreBinding) holds it: the post, a text to share it
 * with (the post's suggested texts one after another, or the member's own), and Share, which
 * hands the text and the post's link to the apps on the device.
 */
public class ShareMoreFragment extends HelperFragment {
    /**
     * Argument key under which newInstance stores the post id and onCreateView reads it.
     */
    private static final String EXTRA_POST_ID = "com.garlevio.android.voicestorm.PostId";

    /**
     * Filled once in onCreateView; suggestion is the index of the text now in the input.
     */
    private final List<String> suggestions = new ArrayList<>();
    private int suggestion;

    public static ShareMoreFragment newInstance(String postId) {
        ShareMoreFragment fragment = new ShareMoreFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseShareMoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_more, container, false);
        binding.setFragment(this);
        // The post can be null here, and a null post gives no suggestions.
        final DsApiPost post = ActivityHelper.getPostById(argumentsOrEmpty().getString(EXTRA_POST_ID));
        PostViewBinder.bindPost(binding.shareTop, post);
        final EditText text = binding.shareChannelsContainer.findViewById(R.id.share_more_text);
        // A list of texts wins over the single suggested text, and an empty single text is
        // skipped.
        if (post != null && post.suggestedShareTextList != null) {
            suggestions.addAll(post.suggestedShareTextList);
        } else if (post != null && !TextUtils.isEmpty(post.suggestedShareText)) {
            suggestions.add(post.suggestedShareText);
        }
        if (!suggestions.isEmpty()) {
            text.setText(suggestions.get(0));
        }
        // One suggestion leaves nothing to switch to, so the button is only shown for two or more,
        // which also keeps the modulo below from ever dividing by zero.
        binding.shareMoreTextSuggestions.setVisibility(suggestions.size() > 1 ? View.VISIBLE : View.GONE);
        binding.shareMoreTextSuggestions.setOnClickListener(v -> {
            // With 3 suggestions the index goes 0, 1, 2, 0, wrapping after the last.
            suggestion = (suggestion + 1) % suggestions.size();
            text.setText(suggestions.get(suggestion));
        });
        binding.shareChannelsContainer.findViewById(R.id.share_more_send).setOnClickListener(v ->
                SharePostTaskFragment.getInstance(getParentFragmentManager()).shareMore(post, text.getText().toString().trim()));
        return binding.getRoot();
    }
}
