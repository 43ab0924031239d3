/*
 * Declares the typed handle for the about layout. It holds four view fields and a tint color
 * variable, which a concrete subclass fills in through the protected constructor. The static
 * inflate methods build the view tree and return it already cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class AboutBinding extends ViewDataBinding {
	/**
	 * Unlike the other three views this one is Nullable, so check it before use.
	 */
	@Nullable
	public final DsTextView versionText;
	@NonNull
	public final ImageView logoImage;
	@NonNull
	public final DsTextView copyrightText;
	@NonNull
	public final DsTextView licenseText;
	/**
	 * Backing value for setTintColor, kept protected so the subclass that implements the setter
	 * can store and read it.
	 */
	@Nullable
	protected Integer tintColor;

	protected AboutBinding(Object obj, View view, int module, DsTextView versionText, ImageView logoImage, DsTextView copyrightText, DsTextView licenseText) {
		super(obj, view, module);
		this.versionText = versionText;
		this.logoImage = logoImage;
		this.copyrightText = copyrightText;
		this.licenseText = licenseText;
	}

	public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static AboutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// view to its own hierarchy.
		return (AboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.about, null, false, bindingComponent);
	}

	public abstract void setTintColor(@Nullable Integer color);
}
