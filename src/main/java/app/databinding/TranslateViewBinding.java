/*
 * Gives typed access to the translate_view layout. The layout has a back ImageButton, a content
 * layout with a message view, a loading layout with status text and a ProgressBar, and a retry
 * Button. It also declares an Integer progress variable, which the concrete subclass sets through
 * setProgress. inflate resolves the layout through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class TranslateViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ProgressBar spinner;
    @NonNull
    public final Button retryButton;

    /**
     * Boxed, so it can hold null, which setProgress accepts; it starts null.
     */
    protected Integer progress;

    /**
     * Each view is stored as given; messageView and statusText share a type, so swapping them in
     * the subclass call would still compile.
     */
    protected TranslateViewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageButton backButton, @NonNull LinearLayout contentLayout, @NonNull TextView messageView, @NonNull LinearLayout loadingLayout, @NonNull TextView statusText, @NonNull ProgressBar spinner, @NonNull Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
        this.loadingLayout = loadingLayout;
        this.statusText = statusText;
        this.spinner = spinner;
        this.retryButton = retryButton;
    }

    /**
     * Implemented by the concrete subclass.
     */
    public abstract void setProgress(@Nullable Integer progress);

    @NonNull
    public static TranslateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TranslateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The view joins root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.translate_view, root, attachToRoot, bindingComponent);
    }
}
