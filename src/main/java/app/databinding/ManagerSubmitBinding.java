/*
 * Holds typed references to the views of one inflated layout, so callers reach each view through a
 * field instead of looking it up by id. A subclass supplies the views through the protected
 * constructor, and inflate is the usual way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.ScrollViewWithMaxHeight;
import com.garlevio.dscore.ui.components.DsTextView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding base for fragment_submit_search: a search over the post's choices, those chosen shown
 * above it. It declares no variables.
 */
public abstract class ManagerSubmitBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ScrollViewWithMaxHeight chosenScroll;
    @NonNull
    public final FlexboxLayout chosenGroup;
    @NonNull
    public final DsTextView titleText;

    /**
     * All seven fields are final and set only here, so each view reference stays fixed for the
     * life of the binding; localFieldCount goes to the base class as the number of observed fields
     * it tracks.
     */
    protected ManagerSubmitBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list,
            ImageView closeButton, LinearLayout searchContainer, EditText searchEdit, ScrollViewWithMaxHeight chosenScroll,
            FlexboxLayout chosenGroup, DsTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.closeButton = closeButton;
        this.searchContainer = searchContainer;
        this.searchEdit = searchEdit;
        this.chosenScroll = chosenScroll;
        this.chosenGroup = chosenGroup;
        this.titleText = titleText;
    }

    @NonNull
    public static ManagerSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default DataBindingComponent, so binding adapters registered as the
        // default apply. With attachToRoot false, root only supplies layout parameters and the
        // inflated view is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_submit_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
