/*
 * Holds final references to the views of a shared-post row, so callers can set its texts and icons
 * directly. A subclass supplies the inflated views to the protected constructor, which passes the
 * binding component, root and local-field count up to ViewDataBinding and then stores each view
 * once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_post_share.xml</code>: a shared post's title and byline, the icons of
 * the channels it went to and its share, click, reaction and impression counts.
 */
public abstract class PostShareBinding extends ViewDataBinding {
    @NonNull
    public final DsTextView postByline;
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
    public final LinearLayout shareChannelIcons;

    /**
     * Five of the eight view arguments are DsTextViews, so their order must match the fields
     * exactly. Swapping, say, clicks and impressions compiles, yet shows each count in the other's
     * view.
     */
    protected PostShareBinding(Object bindingComponent, View root, int localFieldCount,
            DsTextView postByline, LinearLayout postStats, DsTextView postStatsClicks,
            DsTextView postStatsImpressions, DsTextView postStatsReactions, DsTextView postStatsShares,
            DsTextView postTitle, LinearLayout shareChannelIcons) {
        super(bindingComponent, root, localFieldCount);
        this.postByline = postByline;
        this.postStats = postStats;
        this.postStatsClicks = postStatsClicks;
        this.postStatsImpressions = postStatsImpressions;
        this.postStatsReactions = postStatsReactions;
        this.postStatsShares = postStatsShares;
        this.postTitle = postTitle;
        this.shareChannelIcons = shareChannelIcons;
    }
}
