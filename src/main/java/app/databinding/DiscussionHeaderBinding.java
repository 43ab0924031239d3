/*
 * Holds the discussion header's views: a metrics row with like, comment and share counts between
 * two border views, then a row of like, comment and share check boxes, each in its own container,
 * and the header view itself. It has no variables. The shown subclass maps its slots into these
 * final fields and gives three of the containers a minimum touch size.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.DiscussionHeaderView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>include_internal_discussion_header.xml</code>: counts, then like, comment
 * and share.
 */
public abstract class DiscussionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final DsTextView commentCountText;
    /**
     * The metrics row, one of the three views the shown subclass gives a 40f minimum touch size.
     */
    @NonNull
    public final LinearLayout metricsView;
    @NonNull
    public final View metricsBottomBorder;
    @NonNull
    public final View metricsTopBorder;
    /**
     * Holds the action row's containers and also gets the 40f minimum touch size in the shown
     * subclass.
     */
    @NonNull
    public final LinearLayout actionIconsContainer;
    @NonNull
    public final LinearLayout commentButtonContainer;
    @NonNull
    public final DsApiCheckBox commentCheckBox;
    @NonNull
    public final DsApiCheckBox likeCheckBox;
    /**
     * The third view the shown subclass gives the 40f minimum touch size. The comment and share
     * containers do not get it.
     */
    @NonNull
    public final LinearLayout likeCheckBoxContainer;
    @NonNull
    public final DsApiCheckBox shareCheckBox;
    @NonNull
    public final LinearLayout shareCheckBoxContainer;
    @NonNull
    public final DsTextView likeCountText;
    /**
     * The header view; in the shown subclass it comes from slot 0, the root.
     */
    @NonNull
    public final DiscussionHeaderView discussionView;
    @NonNull
    public final DsTextView shareCountText;

    /**
     * The subclass passes views from its slot array in this parameter order, not slot order, so a
     * change here must be matched by the argument order there.
     */
    protected DiscussionHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            DsTextView commentCountText, LinearLayout metricsView, View metricsBottomBorder, View metricsTopBorder,
            LinearLayout actionIconsContainer, LinearLayout commentButtonContainer, DsApiCheckBox commentCheckBox,
            DsApiCheckBox likeCheckBox, LinearLayout likeCheckBoxContainer, DsApiCheckBox shareCheckBox,
            LinearLayout shareCheckBoxContainer, DsTextView likeCountText, DiscussionHeaderView discussionView,
            DsTextView shareCountText) {
        super(bindingComponent, root, localFieldCount);
        this.commentCountText = commentCountText;
        this.metricsView = metricsView;
        this.metricsBottomBorder = metricsBottomBorder;
        this.metricsTopBorder = metricsTopBorder;
        this.actionIconsContainer = actionIconsContainer;
        this.commentButtonContainer = commentButtonContainer;
        this.commentCheckBox = commentCheckBox;
        this.likeCheckBox = likeCheckBox;
        this.likeCheckBoxContainer = likeCheckBoxContainer;
        this.shareCheckBox = shareCheckBox;
        this.shareCheckBoxContainer = shareCheckBoxContainer;
        this.likeCountText = likeCountText;
        this.discussionView = discussionView;
        this.shareCountText = shareCountText;
    }
}
