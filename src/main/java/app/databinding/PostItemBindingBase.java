/*
 * Declares typed references to the views of a feed-card layout, so code can reach each child
 * without searching the view tree. A generated subclass maps the inflated views and passes them
 * all into the protected constructor. The constructor hands the binding component, root and
 * local-field count to ViewDataBinding, then stores each view. The fields are final, so each is
 * set once at construction and keeps its view for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.customviews.SocialReactionsView;
import com.garlevio.android.voicestorm.feed.QuickPollView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_post.xml</code>: a feed card, the PostView in its frame.
 */
public abstract class PostItemBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout postContainer;
    /**
     * This is the only reference marked nullable, and it is a nested binding rather than a view,
     * so callers must check it before use.
     */
    @Nullable
    public final PostAuthorBinding postAuthorView;
    @NonNull
    public final LinearLayout postBottomViewContainer;
    @NonNull
    public final DsTextView postCategories;
    @NonNull
    public final FrameLayout postContentViewContainer;
    @NonNull
    public final LinearLayout postContentLayout;
    @NonNull
    public final ImageButton postLock;
    @NonNull
    public final DsTextView postPublishDate;
    @NonNull
    public final QuickPollView postQuickPoll;
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final FrameLayout postUpperViewContainer;
    @NonNull
    public final PostView postView;
    @NonNull
    public final SocialReactionsView socialReactionsView;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments must arrive in exactly this order, because several share a type (three
     * FrameLayouts, three DsTextViews), and a swap would compile but bind the wrong view.
     */
    protected PostItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout postContainer, PostAuthorBinding postAuthorView, LinearLayout postBottomViewContainer,
            DsTextView postCategories, FrameLayout postContentViewContainer, LinearLayout postContentLayout,
            ImageButton postLock, DsTextView postPublishDate, QuickPollView postQuickPoll, DsTextView postTitle,
            FrameLayout postUpperViewContainer, PostView postView, SocialReactionsView socialReactionsView) {
        super(bindingComponent, root, localFieldCount);
        this.postContainer = postContainer;
        this.postAuthorView = postAuthorView;
        this.postBottomViewContainer = postBottomViewContainer;
        this.postCategories = postCategories;
        this.postContentViewContainer = postContentViewContainer;
        this.postContentLayout = postContentLayout;
        this.postLock = postLock;
        this.postPublishDate = postPublishDate;
        this.postQuickPoll = postQuickPoll;
        this.postTitle = postTitle;
        this.postUpperViewContainer = postUpperViewContainer;
        this.postView = postView;
        this.socialReactionsView = socialReactionsView;
    }
}
