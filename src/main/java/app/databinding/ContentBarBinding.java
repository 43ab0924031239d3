/*
 * Exposes the one SegmentView of the item_view_create_content_bar layout as a final field.
 * Instances come from inflate, which resolves the layout through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.feed.SegmentView;

public abstract class ContentBarBinding extends ViewDataBinding {

    @NonNull
    public final SegmentView segmentView;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and segmentView is stored as given.
     */
    protected ContentBarBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull SegmentView segmentView) {
        super(bindingComponent, root, localFieldCount);
        this.segmentView = segmentView;
    }

    /**
     * Delegates with DataBindingUtil's default component, which may be null.
     */
    @NonNull
    public static ContentBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated view joins root only when attachToRoot is true; otherwise root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_view_create_content_bar, root, attachToRoot, bindingComponent);
    }
}
