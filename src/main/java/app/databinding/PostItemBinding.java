/*
 * Holds final references to the views of a shared post item. These include content and time
 * containers, a media view and a post view, body and title texts, four statistics counts in a
 * stats row, the member's share count and a view-now text, plus the binding of an included note
 * view. The constructor only stores what a subclass passes, and no variables or binding logic are
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>view_post_item.xml</code>: a post the member shared, with its media, note,
 * the member's share count and the share's statistics.
 */
public abstract class PostItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final View lineSeparator;
    /**
     * The only member marked nullable, so code using it should check for null before touching its
     * views.
     */
    @Nullable
    public final NoteViewBinding noteView;
    @NonNull
    public final DsTextView postBody;
    @NonNull
    public final RelativeLayout timeContainer;
    @NonNull
    public final MediaView postMediaContainer;
    @NonNull
    public final LinearLayout postStats;
    @NonNull
    public final DsTextView postStatsClicks;
    @NonNull
    public final DsTextView postStatsImpressions;
    @NonNull
    public final DsTextView postStatsReactions;
    @NonNull
    public final DsTextView postStatsShares;
    @NonNull
    public final DsTextView postTitle;
    @NonNull
    public final DsTextView postUserShareCount;
    @NonNull
    public final PostView postView;
    @NonNull
    public final DsTextView postViewNow;
    @NonNull
    public final LinearLayout shareCountContainer;

    /**
     * Eight parameters are DsTextView, including the four statistics counts side by side. A
     * swapped argument compiles and silently shows one figure in another's place, so keep this
     * order.
     */
    protected PostItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentContainer, View lineSeparator, NoteViewBinding noteView, DsTextView postBody,
            RelativeLayout timeContainer, MediaView postMediaContainer, LinearLayout postStats,
            DsTextView postStatsClicks, DsTextView postStatsImpressions, DsTextView postStatsReactions,
            DsTextView postStatsShares, DsTextView postTitle, DsTextView postUserShareCount, PostView postView,
            DsTextView postViewNow, LinearLayout shareCountContainer) {
        // localFieldCount is handed to ViewDataBinding unchanged, and it decides how many observed
        // fields the subclass can track.
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.lineSeparator = lineSeparator;
        this.noteView = noteView;
        this.postBody = postBody;
        this.timeContainer = timeContainer;
        this.postMediaContainer = postMediaContainer;
        this.postStats = postStats;
        this.postStatsClicks = postStatsClicks;
        this.postStatsImpressions = postStatsImpressions;
        this.postStatsReactions = postStatsReactions;
        this.postStatsShares = postStatsShares;
        this.postTitle = postTitle;
        this.postUserShareCount = postUserShareCount;
        this.postView = postView;
        this.postViewNow = postViewNow;
        this.shareCountContainer = shareCountContainer;
    }
}
