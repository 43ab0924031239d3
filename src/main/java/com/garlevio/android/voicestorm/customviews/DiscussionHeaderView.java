/*
 * Renders the like, comment and share row for a post. Count texts open a detail fragment when
 * tapped, and check boxes report like, comment and share taps. onFinishInflate looks up the child
 * views and wires click handling, and the setters and bind methods dereference those fields, so it
 * has to have run first. bindPost resets two counters, fills each count and check box in the order
 * like, comment, share, and ends with updateVisibility, which uses the counters to hide empty
 * sections and drop button labels when more than one action shows. Taps reach an optional
 * ActionListener through onClick.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.discussions.DiscussionsShareFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsCommentFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsLikeFragment;
import com.garlevio.dsapi.v1.type.DsApiPost;

import app.bindingadapters.DiscussionPermissions;

import utils.ThemeResources;

//
// Discussion header view
//
public class DiscussionHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Receives the taps handled in onClick; fragmentType is the class name of the fragment
     * matching the tapped count.
     */
    public interface ActionListener {
        void onCountClicked(DiscussionHeaderView view, String fragmentType);
        void onLikeClicked(DiscussionHeaderView view);
        void onCommentClicked(DiscussionHeaderView view);
        void onShareClicked(DiscussionHeaderView view);
    }

    /**
     * Maps a count text id to a fragment class name, and any other id yields null. onClick only
     * calls this for the three count ids.
     */
    private static String getFragmentClassName(int id) {
        switch (id) {
            case R.id.like_count_text:
                return ViewDiscussionsLikeFragment.class.getName();
            case R.id.comment_count_text:
                return ViewDiscussionsCommentFragment.class.getName();
            case R.id.share_count_text:
                return DiscussionsShareFragment.class.getName();
        }
        return null;
    }

    //
    // CONSTRUCTION
    //

    public DiscussionHeaderView(Context context) {
        super(context);
    }

    public DiscussionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussionHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //
    // VIEWS
    //

    private View metricsView;
    private TextView likeCountText;
    private TextView commentCountText;
    private TextView shareCountText;
    private AppCompatCheckBox likeCheckBox;
    private AppCompatCheckBox commentCheckBox;
    private AppCompatCheckBox shareCheckBox;
    private View actionIconsContainer;
    private View metricsBottomBorder;
    private MarginLayoutParams topBorderLayoutParams;


    private View likeCheckBoxContainer;
    private View shareCheckBoxContainer;
    private View commentButtonContainer;

    /**
     * A null or empty text hides the view and removes its click listener, so a hidden count cannot
     * fire onCountClicked. Non-empty text makes the count visible and clickable.
     */
    private void setCountText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
            textView.setOnClickListener(this);
        } else {
            textView.setText(null);
            textView.setVisibility(GONE);
            textView.setOnClickListener(null);
        }
    }

    private void setCommentCountText(String text) {
        setCountText(commentCountText, text);
    }

    private void setLikeCountText(String text) {
        setCountText(likeCountText, text);
    }

    private void setShareCountText(String text) {
        setCountText(shareCountText, text);
    }

    /**
     * visibleActionCount holds the actions already shown before this one. If one is shown, the
     * comment container gets a left divider and the box keeps its current text. Otherwise it is
     * the first button and gets the hint and the margin drawable. The counter is raised only after
     * this check, and only when the button is VISIBLE.
     */
    public void setCommentCheckBox(int visibility, boolean isCommented, String hint) {
        if (visibleActionCount > 0) {
            commentButtonContainer.setBackgroundResource(R.drawable.bg_left_vertical_divider);
        } else {
            commentButtonContainer.setBackground(null);
            commentCheckBox.setText(hint);
            commentCheckBox.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.margin), null, null, null);
        }
        commentButtonContainer.setVisibility(visibility);
        commentCheckBox.setChecked(isCommented);

        if (visibility == View.VISIBLE) visibleActionCount++;
    }

    /**
     * Edits in place the margin params captured in onFinishInflate.
     */
    public void setHorizontalMarginsForTopBorder(int marginValue) {
        this.topBorderLayoutParams.setMarginEnd(marginValue);
        this.topBorderLayoutParams.setMarginStart(marginValue);
    }

    /**
     * Unlike comment and share, this setter ignores visibleActionCount. It always sets the liked
     * or like label and the margin drawable, and it re-enables the box on every call.
     */
    public void setLikeCheckBox(int visibility, boolean isLiked) {
        likeCheckBoxContainer.setVisibility(visibility);
        likeCheckBox.setVisibility(visibility);
        likeCheckBox.setChecked(isLiked);
        likeCheckBox.setText(isLiked ? getResources().getString(R.string.post_liked) : getResources().getString(R.string.post_like));
        likeCheckBox.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(getContext(), R.drawable.margin), null, null, null);
        setEnabledForLike(true);

        if (visibility == View.VISIBLE) visibleActionCount++;
    }

    /**
     * Enables or disables the like check box.
     */
    public void setEnabledForLike(boolean enabled) {
        likeCheckBox.setEnabled(enabled);
    }

    /**
     * Follows the same divider-or-hint rule as setCommentCheckBox: if like or comment is already
     * visible, the share container gets the left divider; otherwise share shows the hint.
     */
    public void setShareCheckBox(int visibility, boolean isShared, String hint) {
        if (visibleActionCount > 0) {
            shareCheckBoxContainer.setBackgroundResource(R.drawable.bg_left_vertical_divider);
        } else {
            shareCheckBoxContainer.setBackground(null);
            shareCheckBox.setText(hint);
            shareCheckBox.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.margin), null, null, null);
        }
        shareCheckBoxContainer.setVisibility(visibility);
        shareCheckBox.setChecked(isShared);

        if (visibility == View.VISIBLE) visibleActionCount++;
    }

    /**
     * Bind a post to the view.
     *
     * @param post The post that holds the data to populate the view with
     * @param appTeamIsCreator If the {@code post} that is passed in has an app team as a creator
     */
    public void bindPost(DsApiPost post, boolean appTeamIsCreator) {
        // The theme is applied first, then both counters are reset so counts from a previous bind
        // don't carry over into updateVisibility.
        ThemeResources.applyTheme(this);

        visibleActionCount = 0;
        visibleMetricCount = 0;

        if (DiscussionPermissions.isLikeAllowed(post)) {
            // The plural form is chosen from the count cast to int, while the full long is the
            // format argument; for example, likeCount 3 passes quantity 3 and prints 3.
            if (post.statistics.likeCount > 0) {
                visibleMetricCount++;
                setLikeCountText(getResources().getQuantityString(R.plurals.internal_discussions_likes_count,
                        (int) post.statistics.likeCount, post.statistics.likeCount));
            } else {
                setLikeCountText(null);
            }
            setLikeCheckBox(View.VISIBLE, post.isLikedByUser);
        } else {
            setLikeCountText(null);
            setLikeCheckBox(View.GONE, false);
        }

        // The comment button depends on permission alone, while the comment count below also needs
        // internalDiscussionsEnabled and a count above zero.
        if (DiscussionPermissions.isCommentAllowed(post)) {
            setCommentCheckBox(View.VISIBLE, post.isCommentedByUser, getResources().getString(R.string.post_comment));
        } else {
            setCommentCheckBox(View.GONE, false, null);
        }

        if (post.internalDiscussionsEnabled && post.statistics.commentCount > 0) {
            visibleMetricCount++;
            setCommentCountText(getResources().getQuantityString(R.plurals.internal_discussions_comments_count,
                    (int) post.statistics.commentCount, post.statistics.commentCount));
        } else {
            setCommentCountText(null);
        }

        if (DiscussionPermissions.isShareAllowed(post)) {
            if (DiscussionPermissions.hasShareCount(post)) {
                visibleMetricCount++;
                setShareCountText(getResources().getQuantityString(R.plurals.post_view_shares_count,
                        (int) post.statistics.shareCount, post.statistics.shareCount));
            } else {
                setShareCountText(null);
            }
            // Even when sharing is allowed, the button's visibility comes from
            // DiscussionPermissions. If that visibility is not VISIBLE, share is not counted as an
            // action.
            final int visibility = DiscussionPermissions.getShareVisibility(post, appTeamIsCreator);
            final String hint = getResources().getString(post.isSharedByUser ? R.string.post_share_again : R.string.post_share);
            setShareCheckBox(visibility, post.isSharedByUser, hint);
        } else {
            setShareCheckBox(View.GONE, false, null);
            setShareCountText(null);
        }

        updateVisibility();
    }

    /**
     * Just calls {@link DiscussionHeaderView#bindPost(DsApiPost, boolean)} with {@code appTeamIsCreator}
     * as false.
     * @param post The post that holds the data to populate the view with
     */
    public void bind(DsApiPost post) {
        bindPost(post, false);
    }

    /**
     * With nothing counted, the whole header is GONE. Otherwise the metrics row and its bottom
     * border follow visibleMetricCount, and the action row follows visibleActionCount. For
     * example, like and comment allowed with no counts gives hidden metrics, a shown action row,
     * and cleared labels, since visibleActionCount is 2.
     */
    public void updateVisibility() {
        if (visibleActionCount + visibleMetricCount == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        if (visibleMetricCount == 0) {
            metricsView.setVisibility(GONE);
            metricsBottomBorder.setVisibility(GONE);
        } else {
            metricsView.setVisibility(VISIBLE);
            metricsBottomBorder.setVisibility(VISIBLE);
        }

        if (visibleActionCount == 0) {
            actionIconsContainer.setVisibility(GONE);
        } else {
            actionIconsContainer.setVisibility(VISIBLE);
        }

        if (visibleActionCount > 1) {
            // If more than one button, remove the hint text
            likeCheckBox.setText(null);
            commentCheckBox.setText(null);
            shareCheckBox.setText(null);
        }
    }

    //
    // CONTROLLER
    //

    private int visibleActionCount = 0;
    /**
     * Raised by bindPost for each count text it shows, while the check box setters raise
     * visibleActionCount; updateVisibility reads both.
     */
    private int visibleMetricCount = 0;

    @Override
    public void onClick(View view) {
        // Count taps forward the fragment class name for the tapped count. For the check boxes,
        // CompoundButton has already toggled its own state before calling the click listener. The
        // flip here restores the state from before the tap, and each branch forwards to the
        // callback only if one is set.
        switch (view.getId()) {
            case R.id.like_count_text:
            case R.id.share_count_text:
            case R.id.comment_count_text:
                if (null != callback) callback.onCountClicked(this, getFragmentClassName(view.getId()));
                break;
            case R.id.discussion_view_like_check_box:
                likeCheckBox.setChecked(!likeCheckBox.isChecked());
                if (null != callback) callback.onLikeClicked(this);
                break;
            case R.id.discussion_view_comment_check_box:
                commentCheckBox.setChecked(!commentCheckBox.isChecked());
                if (null != callback) callback.onCommentClicked(this);
                break;
            case R.id.discussion_view_share_check_box:
                shareCheckBox.setChecked(!shareCheckBox.isChecked());
                if (null != callback) callback.onShareClicked(this);
                break;
        }
    }

    // Provide a callback for onClick events
    private ActionListener callback;

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * A plain stored value, 0 until setAdapterPosition is called; nothing in this view changes it.
     */
    int adapterPosition = 0;
    public int getAdapterPosition() {
        return adapterPosition;
    }
    public void setAdapterPosition(int position) {
        adapterPosition = position;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        likeCountText = findViewById(R.id.like_count_text);
        commentCountText = findViewById(R.id.comment_count_text);
        shareCountText = findViewById(R.id.share_count_text);

        // One tint list, built from this view's theme tint color, is shared by all three check
        // boxes.
        ColorStateList colorStateList = ThemeResources.getTintList(getContext(), ThemeResources.getTintColor(this));

        likeCheckBox = findViewById(R.id.discussion_view_like_check_box);
        CompoundButtonCompat.setButtonTintList(likeCheckBox, colorStateList);
        likeCheckBoxContainer = findViewById(R.id.discussion_view_like_check_box_container);

        commentCheckBox = findViewById(R.id.discussion_view_comment_check_box);
        CompoundButtonCompat.setButtonTintList(commentCheckBox, colorStateList);
        commentButtonContainer = findViewById(R.id.discussion_view_comment_button_container);

        shareCheckBox = findViewById(R.id.discussion_view_share_check_box);
        CompoundButtonCompat.setButtonTintList(shareCheckBox, colorStateList);
        shareCheckBoxContainer = findViewById(R.id.discussion_view_share_check_box_container);

        actionIconsContainer = findViewById(R.id.discussion_view_action_icons_container);

        metricsView = findViewById(R.id.discussion_header_metrics);
        metricsBottomBorder = findViewById(R.id.discussion_header_metrics_bottom_border);

        View topBorder = findViewById(R.id.discussion_header_metrics_top_border);
        // The top border's params are kept so setHorizontalMarginsForTopBorder can change its
        // margins later.
        this.topBorderLayoutParams = (MarginLayoutParams) topBorder.getLayoutParams();

        // Only the check boxes get the click listener here; count texts receive it from
        // setCountText, and only while they show text.
        likeCheckBox.setOnClickListener(this);
        commentCheckBox.setOnClickListener(this);
        shareCheckBox.setOnClickListener(this);

        ((DsApiCheckBox) likeCheckBox).setContentDescriptionForCheckedState(
                getContext().getString(R.string.post_unlike_description));
    }
}
