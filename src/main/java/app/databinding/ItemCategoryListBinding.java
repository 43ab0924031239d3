/*
 * Declares the typed handle for one row of the category selection list. The row has a checkbox, a
 * name label and two variables: the selection handler and the category overview. The concrete
 * subclass implements the two setters against the protected fields. The static methods inflate the
 * row layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.CategorySelectHandler;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.dsapi.v1.type.DsApiCategorySelectOverview;

public abstract class ItemCategoryListBinding extends ViewDataBinding {
	@NonNull
	public final DsApiCheckBox checkBox;
	@NonNull
	public final AppCompatTextView nameText;
	@Nullable
	protected CategorySelectHandler item;
	@Nullable
	protected DsApiCategorySelectOverview category;

	/**
	 * Assigns the two final view fields after the base class records the component, root view and
	 * observed-field count.
	 */
	protected ItemCategoryListBinding(Object obj, View view, int module, DsApiCheckBox checkBox, AppCompatTextView nameText) {
		super(obj, view, module);
		this.checkBox = checkBox;
		this.nameText = nameText;
	}

	public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ItemCategoryListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The root supplies layout params even when attachToRoot is false; with true, the row is
		// also added to root immediately.
		return (ItemCategoryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_submit_manager_category_list, root, attachToRoot, bindingComponent);
	}

	public abstract void setItem(@Nullable CategorySelectHandler item);

	public abstract void setCategory(@Nullable DsApiCategorySelectOverview category);
}
