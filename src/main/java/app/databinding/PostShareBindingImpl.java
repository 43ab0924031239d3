/*
 * Binds a shared-post card made of a byline, a stats row with share, click, reaction and
 * impression counts, a title and a row of channel icons. The constructor pulls ten slots from the
 * layout, hands eight to the parent, and keeps the root and the card's background container for
 * itself. Each rebind triggered by invalidateAll applies the theme background drawable to the card
 * container, not to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import utils.ThemeResources;

public class PostShareBindingImpl extends PostShareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 9 are found by id. Slot 1, the card background, has no entry here, so
        // mapBindings locates it another way, which is why its tag is cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.share_channel_icons, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_title, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_byline, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_stats, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_stats_shares, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_stats_clicks, 7);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_stats_reactions, 8);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.post_stats_impressions, 9);
    }

    // views
    private final FrameLayout rootLayout;
    private final LinearLayout cardBackground;

    public PostShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PostShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: byline slot 4, stats slot 5, clicks 7, impressions
        // 9, reactions 8, shares 6, title 3 and icons 2. Reordering either side breaks the
        // pairing.
        super(bindingComponent, root, 0
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[9]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardBackground = (android.widget.LinearLayout) bindings[1];
        this.cardBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 is ever set in this class, so any pending rebind reapplies the background
        // drawable.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.cardBackground, ThemeResources.getBackgroundDrawable());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
