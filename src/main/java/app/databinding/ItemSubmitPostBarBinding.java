/*
 * Declares the typed handle for the submit post bar item, which exposes a single avatar view and
 * no variables. The static methods inflate item_view_submit_post_bar, attach it to the given
 * parent if asked, and cast the result to this type.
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
import com.garlevio.android.voicestorm.feed.AvatarTextView;

public abstract class ItemSubmitPostBarBinding extends ViewDataBinding {
	@NonNull
	public final AvatarTextView avatar;

	protected ItemSubmitPostBarBinding(Object zone, View view, int modIndex, AvatarTextView avatar) {
		super(zone, view, modIndex);
		this.avatar = avatar;
	}

	/**
	 * Delegates with the default component so callers do not have to supply one.
	 */
	public static ItemSubmitPostBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemSubmitPostBarBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ItemSubmitPostBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_view_submit_post_bar, root, attachToRoot, bindingComponent);
	}
}
