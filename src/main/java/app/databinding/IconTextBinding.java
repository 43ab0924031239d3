/*
 * Exposes an ImageView icon and a DsTextView title as final fields, which only the protected
 * constructor sets, for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final DsTextView title;

    protected IconTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView icon, @NonNull DsTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
