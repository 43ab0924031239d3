/*
 * Declares the typed handle for a custom page view: a linear container holding a CustomPageView,
 * set once by the subclass constructor. The static methods inflate view_custom_page and return it
 * cast to this type. No variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CustomPageView;

public abstract class ViewCustomPageBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout container;
	@NonNull
	public final CustomPageView pageView;

	protected ViewCustomPageBinding(Object zone, View view, int modIndex, LinearLayout container, CustomPageView pageView) {
		super(zone, view, modIndex);
		this.container = container;
		this.pageView = pageView;
	}

	public static ViewCustomPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ViewCustomPageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The root supplies layout params; with attachToRoot true and a non-null root, the
		// inflated view is also added to root.
		return (ViewCustomPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_custom_page, root, attachToRoot, bindingComponent);
	}
}
