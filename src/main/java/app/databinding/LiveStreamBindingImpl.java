/*
 * Binds a live stream screen: a video view, a status text with animated dots, a progress bar, two
 * text lines, a banner with its text and dismiss view, and a close button. The constructor maps
 * eleven view slots, passes every slot except the root to the parent in the parent's parameter
 * order, and queues an initial rebind. The only value this binding applies is the dot count of the
 * animated text, set whenever the single dirty bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveStreamBindingImpl extends LiveStreamBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 come from this id table. Slot 1, the animated text, has no entry, so
        // mapBindings locates it another way, and the constructor clears its tag afterwards.
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_video, 2);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_text, 3);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_progress, 4);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_text_1, 5);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_text_2, 6);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_banner, 7);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_banner_text, 8);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.live_stream_banner_dismiss, 9);
        sViewsWithIds.put(com.cooperhealth.pulseplus.dysi.R.id.cross_button, 10);
    }

    // views
    private final FrameLayout rootView;

    public LiveStreamBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LiveStreamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 10, the close
        // button, comes first and slot 1 comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (com.garlevio.android.voicestorm.customviews.DotAnimatedTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[9]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[5]
            , (com.garlevio.dscore.ui.components.DsTextView) bindings[6]
            , (com.red5pro.streaming.view.R5VideoView) bindings[2]
            );
        this.dotAnimatedText.setTag(null);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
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
        // Taking and zeroing the flags in one locked step keeps a rebind requested during the
        // update from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only bit that invalidateAll sets, and it is also set in the all-ones
        // starting value, so the dot count is reapplied on every full rebind.
        if ((dirtyFlags & 0x1L) != 0) {

            this.dotAnimatedText.setNoOfDots(4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
