/*
 * Gives typed access to a category list item made of a CheckBox and a label. It carries two
 * variables, a SubmitCategoriesFragment and a DsApiCategory, which the concrete subclass stores
 * into the protected fields through setFragment and setCategory. inflate resolves
 * item_submit_category_list through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

public abstract class SubmitCategoryItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AppCompatTextView label;

    /**
     * Protected so the concrete subclass can keep the value given to setFragment; it stays null
     * until then.
     */
    protected com.garlevio.android.voicestorm.submit.SubmitCategoriesFragment fragment;

    /**
     * Holds the category given to setCategory and stays null before that call.
     */
    protected com.garlevio.dsapi.v1.type.DsApiCategory category;

    protected SubmitCategoryItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull CheckBox checkBox, @NonNull AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setFragment(@Nullable com.garlevio.android.voicestorm.submit.SubmitCategoriesFragment fragment);

    public abstract void setCategory(@Nullable com.garlevio.dsapi.v1.type.DsApiCategory category);

    @NonNull
    public static SubmitCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubmitCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The item is attached to root only when attachToRoot is true; list adapters commonly pass
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_submit_category_list, root, attachToRoot, bindingComponent);
    }
}
