/*
 * Shows a post's share, click, reaction and impression counts in four texts inside a linear
 * layout, and hides the layout when no statistics are set. setStatistics stores the object and
 * marks bit 1, invalidateAll marks bit 2, and executeBindings refreshes every view when either bit
 * is set, turning each count into text with Long.toString.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import com.garlevio.dsapi.v1.type.DsApiPostStatistics;
import com.garlevio.dscore.ui.components.DsTextView;

public class PostStatisticsBinding extends PostStatisticsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final DsTextView sharesText;
    @NonNull
    private final DsTextView clicksText;
    @NonNull
    private final DsTextView reactionsText;
    @NonNull
    private final DsTextView impressionsText;

    /**
     * Starts with every bit set so bindings are pending before the constructor's invalidateAll
     * narrows the word to 2.
     */
    private long mDirtyFlags = -1;

    public PostStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: index 0 is the root layout and 1 to 4 are the shares, clicks,
        // reactions and impressions texts, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PostStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared after use, setRootTag then stores this binding on the
        // root, and the final invalidateAll schedules the first pass.
        this.root.setTag(null);
        this.sharesText = (DsTextView) bindings[1];
        this.sharesText.setTag(null);
        this.clicksText = (DsTextView) bindings[2];
        this.clicksText.setTag(null);
        this.reactionsText = (DsTextView) bindings[3];
        this.reactionsText.setTag(null);
        this.impressionsText = (DsTextView) bindings[4];
        this.impressionsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other returns false so the caller knows nothing was
        // applied. A non-null value of another type throws ClassCastException.
        if (63 == variableId) {
            setStatistics((DsApiPostStatistics) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatistics(@Nullable DsApiPostStatistics Statistics) {
        this.statistics = Statistics;
        // The bit is set under the same lock executeBindings uses, so if a pass has already copied
        // the flags, the bit survives and the pass that requestRebind schedules picks it up.
        synchronized(this) {
            mDirtyFlags |= (long) 1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long pStatisticsReactionCount = 0;
        DsApiPostStatistics pStatistics = null;
        long pStatisticsImpressionCount = 0;
        long pStatisticsClickCount = 0;
        long pStatisticsShareCount = 0;
        String pStatisticsReactionCountLongToString = null;
        String pStatisticsImpressionCountLongToString = null;
        boolean pStatisticsNotNull = false;
        String pStatisticsClickCountLongToString = null;
        String pStatisticsShareCountLongToString = null;

        pStatistics = statistics;

        // Mask 3 joins the statistics bit and the full-invalidation bit. With null statistics each
        // count stays 0, so all four texts read "0" while the root is hidden; a reactionCount of
        // 42 makes the reactions text read "42".
        if ((dirtyFlags & 3) != 0) {
            if (pStatistics != null) {
                // read pStatistics.reactionCount
                pStatisticsReactionCount = pStatistics.reactionCount;
                // read pStatistics.impressionCount
                pStatisticsImpressionCount = pStatistics.impressionCount;
                // read pStatistics.clickCount
                pStatisticsClickCount = pStatistics.clickCount;
                // read pStatistics.shareCount
                pStatisticsShareCount = pStatistics.shareCount;
            }

            pStatisticsNotNull = pStatistics != null;
            pStatisticsReactionCountLongToString = java.lang.Long.toString(pStatisticsReactionCount);
            pStatisticsImpressionCountLongToString = java.lang.Long.toString(pStatisticsImpressionCount);
            pStatisticsClickCountLongToString = java.lang.Long.toString(pStatisticsClickCount);
            pStatisticsShareCountLongToString = java.lang.Long.toString(pStatisticsShareCount);
        }
        if ((dirtyFlags & 3) != 0) {
            // Visibility and texts change in the same pass, so the counts are already in place
            // when the layout becomes visible.
            BindingAdapters.setVisibleIf(this.root, pStatisticsNotNull);
            TextViewBindingAdapter.setText(this.clicksText, pStatisticsClickCountLongToString);
            TextViewBindingAdapter.setText(this.impressionsText, pStatisticsImpressionCountLongToString);
            TextViewBindingAdapter.setText(this.reactionsText, pStatisticsReactionCountLongToString);
            TextViewBindingAdapter.setText(this.sharesText, pStatisticsShareCountLongToString);
        }
    }
}
