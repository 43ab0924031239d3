/*
 * Declares the typed handle for a quick link item: a container holding an icon and a label,
 * assigned once by the subclass constructor. It has no variables, so callers set the icon and text
 * on the views directly after inflating through the static methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class ItemQuickLinkBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final DsTextView label;

	protected ItemQuickLinkBinding(Object obj, View view, int module, LinearLayout container, ImageView icon, DsTextView label) {
		super(obj, view, module);
		this.container = container;
		this.icon = icon;
		this.label = label;
	}

	public static ItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component set on DataBindingUtil, which may be null.
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemQuickLinkBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ItemQuickLinkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_quick_link, root, attachToRoot, bindingComponent);
	}
}
