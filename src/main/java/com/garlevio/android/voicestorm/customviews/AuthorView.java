/*
 * Shows a post's author name only for posts from a social provider that carry a non-empty author;
 * otherwise the whole view is hidden. When shown, the name row is made visible and the provider
 * icon, Twitter display, handle and author image are hidden.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;
import app.databinding.PostAuthorBinding;

/**
 * Who wrote a post imported from a social network; hidden on the community's own posts.
 */
public class AuthorView extends LinearLayout {
    private PostAuthorBinding binding;

    public AuthorView(Context context) {
        super(context);
    }

    public AuthorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so bind works only on a view inflated from
        // XML.
        binding = PostAuthorBinding.bind(this);
    }

    public void bind(DsApiPost post) {
        boolean show = DiscussionPermissions.isSocialProvider(post.provider)
                && post.author != null && !TextUtils.isEmpty(post.author.author);
        setVisibility(show ? VISIBLE : GONE);
        if (show) {
            binding.postAuthorName.setText(post.author.author);
            binding.postAuthorNameContainer.setVisibility(VISIBLE);
            binding.channelProviderIconContainer.setVisibility(GONE);
            binding.postAuthorTwitterDisplay.setVisibility(GONE);
            binding.postTwitterHandler.setVisibility(GONE);
            binding.postProviderAuthorImage.setVisibility(GONE);
        }
    }
}
