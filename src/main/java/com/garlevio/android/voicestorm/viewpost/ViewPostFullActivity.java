/*
 * Shows one post by id. On a fresh start it fetches the post on the app's task executor, stores it
 * with ActivityHelper and then puts a ViewPostFullFragment in the container. Comments and like or
 * share lists are added over that fragment on the back stack, and when the stack empties the
 * registered post fragment rebinds its discussion. Likes are sent from here, and once the server
 * accepts one the change is applied to the stored post object and redrawn in the header view.
 * Sharing opens a separate screen whose result goes to the share fragment's handler.
 */
package com.garlevio.android.voicestorm.viewpost;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.discussions.DiscussionsShareFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsCommentFragment;
import com.garlevio.android.voicestorm.discussions.ViewDiscussionsLikeFragment;
import com.garlevio.android.voicestorm.sharepost.SharePostV8Fragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;

import java.util.Collections;

import api.endpoints.PostApi;
import api.endpoints.PostDiscussionApi;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.BundleBuilder;
import session.SessionManager;

/**
 * A post in full: the post as the server now has it, its like, its comments over it, and its share.
 */
public class ViewPostFullActivity extends HelperActivity implements DiscussionHeaderView.ActionListener {
    private static final String EXTRA_POST_ID = "com.garlevio.android.voicestorm.PostId";
    private static final String EXTRA_ACTIVITY_ID = "com.garlevio.android.voicestorm.ActivityId";
    private static final String EXTRA_REASON = "com.garlevio.android.voicestorm.Reason";
    /**
     * Matched in onActivityResult to pick out the share screen's result.
     */
    private static final int REQUEST_SHARE = 11447;

    private ViewPostFullFragment postFragment;
    /**
     * Read from the intent on every creation, so it is set again after recreation even though the
     * post is not fetched again.
     */
    private String postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postId = getIntent().getStringExtra(EXTRA_POST_ID);
        // Back from the comments, the post's counts show what changed there.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of 0 means every comments or list screen has been popped; isAdded skips a
            // fragment that is not attached.
            if (postFragment != null && postFragment.isAdded() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                postFragment.bindDiscussion();
            }
        });
        // After recreation the fragment manager restores the post fragment, so the post is fetched
        // only on a fresh start.
        if (savedInstanceState == null) {
            loadPost();
        }
    }

    private void loadPost() {
        // Read on the calling thread before the task runs.
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(PostApi.INSTANCE.getPost(postId, null, userId));
            }

            @Override
            public void onSuccess() {
                // Stored so that later lookups by id, such as in onLikeClicked and the failure
                // path below, find the fresh copy.
                ActivityHelper.putPosts(Collections.singletonList((DsApiPost) getResponse().result));
                showPost();
            }

            @Override
            public void onFailure() {
                // A post the feed has shown still shows when it cannot be read again.
                if (ActivityHelper.getPostById(postId) != null) {
                    showPost();
                } else {
                    // getResponse can be null when no response arrived, so the error detail is
                    // passed only when there is one.
                    showErrorDialog(true, getString(R.string.post_load_error), null, getResponse() == null ? null : getResponse().error);
                }
            }
        });
    }

    private void showPost() {
        // The fetch can finish after the activity is closing, and then no fragment is shown.
        if (isFinishing()) {
            return;
        }
        // replace keeps a second showPost from stacking two post fragments, and
        // commitAllowingStateLoss lets the commit go through when the callback comes after the
        // state was saved. A missing activity id is passed as 0.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ViewPostFullFragment.newInstance(postId,
                        getIntent().getLongExtra(EXTRA_ACTIVITY_ID, 0), getIntent().getStringExtra(EXTRA_REASON)),
                        ViewPostFullFragment.FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The fragment set here is the one the back-stack listener rebinds.
     */
    public void setPostFragment(ViewPostFullFragment fragment) {
        postFragment = fragment;
    }

    private void openComments(boolean compose) {
        // Added rather than replaced, so the post fragment stays underneath; the back-stack entry
        // means Back removes the comments and the listener in onCreate rebinds the post.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ViewDiscussionsCommentFragment.newInstance(postId, compose), ViewDiscussionsCommentFragment.FRAGMENT_TAG)
                .addToBackStack(ViewDiscussionsCommentFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onCountClicked(DiscussionHeaderView view, String fragmentType) {
        // fragmentType is matched against each list fragment's class name, and a name that matches
        // none does nothing.
        if (ViewDiscussionsCommentFragment.class.getName().equals(fragmentType)) {
            openComments(false);
        } else if (ViewDiscussionsLikeFragment.class.getName().equals(fragmentType)) {
            openList(ViewDiscussionsLikeFragment.newInstance(postId, 0));
        } else if (DiscussionsShareFragment.class.getName().equals(fragmentType)) {
            openList(DiscussionsShareFragment.newInstance(postId));
        }
    }

    /** Who liked or shared the post, or liked one of its comments, over the post. */
    public void openList(Fragment list) {
        // Added over the post with a back-stack entry named after the list's class, so Back
        // returns to the post.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, list)
                .addToBackStack(list.getClass().getName())
                .commit();
    }

    @Override
    public void onLikeClicked(final DiscussionHeaderView view) {
        // Only a stored post can be liked, so taps before a successful fetch do nothing.
        final DsApiPost post = ActivityHelper.getPostById(postId);
        if (post == null) {
            return;
        }
        // The direction is fixed before sending, so the success handler applies the same change
        // the request made.
        final boolean like = !post.isLikedByUser;
        final long userId = SessionManager.getInstance().getUserId();
        // Disabled while the request runs so repeated taps send only one; a failure enables it
        // again.
        view.setEnabledForLike(false);
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.getInstance().getDsApi().send(like
                        ? PostDiscussionApi.INSTANCE.addLike(postId, DsApiEnums.UserActivitySourceEnum.Android, null, null, userId)
                        : PostDiscussionApi.INSTANCE.deleteLike(postId, DsApiEnums.UserActivitySourceEnum.Android, null, null, userId));
            }

            @Override
            public void onSuccess() {
                post.isLikedByUser = like;
                // The count is changed locally by one rather than read again: liking at 5 gives 6,
                // unliking at 6 gives 5.
                post.statistics.likeCount += like ? 1 : -1;
                view.bindPost(post, true);
            }

            @Override
            public void onFailure() {
                view.setEnabledForLike(true);
                showErrorDialog(true, getString(R.string.post_like_error), null, getResponse() == null ? null : getResponse().error);
            }
        });
    }

    @Override
    public void onCommentClicked(DiscussionHeaderView view) {
        openComments(true);
    }

    @Override
    public void onShareClicked(DiscussionHeaderView view) {
        // The share screen gets the same post id, reason and activity id under the same extra keys
        // this activity reads.
        startActivityForResult(ActivityNavigator.intentFor(this, ActivityNavigator.ActivityDestination.SharePost, BundleBuilder.create()
                .putString(EXTRA_POST_ID, postId)
                .putString(EXTRA_REASON, getIntent().getStringExtra(EXTRA_REASON))
                .putLong(EXTRA_ACTIVITY_ID, getIntent().getLongExtra(EXTRA_ACTIVITY_ID, 0))
                .build()), REQUEST_SHARE);
    }

    /** The share screen's outcome shows in a message over the post. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes go only to the superclass.
        if (requestCode == REQUEST_SHARE) {
            SharePostV8Fragment.handleReactionResult(resultCode, data, getSupportFragmentManager());
        }
    }
}
