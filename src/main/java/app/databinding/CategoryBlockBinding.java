/*
 * Holds the views of a post's categories block and one nullable item. A subclass supplies setItem
 * and the binding work. Callers get an instance through inflate, which builds the binding from the
 * layout resource with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.ExpandableLayout;
import com.garlevio.dscore.ui.components.DsTextView;

import gallery.SubmitCategoryBlock;

/**
 * Binding base for block_submit_category: the categories block of a post, its state the one
 * variable.
 */
public abstract class CategoryBlockBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout categoriesList;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ExpandableLayout expandLayout;
    @NonNull
    public final DsTextView subtitleText;
    @NonNull
    public final DsTextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final DsTextView footer;

    /**
     * Starts as null, and setItem accepts null, so anything reading this field must allow for an
     * empty item.
     */
    @Nullable
    protected SubmitCategoryBlock.CategoryItem item;

    /**
     * Each view is stored once in a final field, so a binding never points at other views after
     * construction. localFieldCount goes to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected CategoryBlockBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout categoriesList,
            ImageView icon, ExpandableLayout expandLayout, DsTextView subtitleText, DsTextView titleText,
            ConstraintLayout contentLayout, DsTextView footer) {
        super(bindingComponent, root, localFieldCount);
        this.categoriesList = categoriesList;
        this.icon = icon;
        this.expandLayout = expandLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footer = footer;
    }

    public abstract void setItem(@Nullable SubmitCategoryBlock.CategoryItem item);

    @NonNull
    public static CategoryBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.block_submit_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
