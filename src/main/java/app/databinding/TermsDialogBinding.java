/*
 * Declares the four views of the terms dialog as public fields that a subclass fills from the
 * inflated dialog_terms layout. inflate builds that layout through DataBindingUtil, which returns
 * the binding class registered for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CustomWebView;
import com.garlevio.dscore.ui.components.DsTextView;

/** Base of the terms dialog's binding: its title, the terms page and the close button. */
public abstract class TermsDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final CustomWebView text;
    @NonNull
    public final DsTextView title;

    protected TermsDialogBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, Button button, CustomWebView text, DsTextView title) {
        // localFieldCount is passed to ViewDataBinding unchanged, and the four views are assigned
        // once here.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.button = button;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public static TermsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_terms, root, attachToRoot);
    }
}
