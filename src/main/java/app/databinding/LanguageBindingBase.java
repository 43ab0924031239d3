/*
 * Keeps typed references to a language row's check box and name text, while the data-binding base
 * class manages the root view and rebinds. A subclass passes both views to the constructor, and
 * the final fields keep them for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_language.xml</code>: a language's name and its check box.
 */
public abstract class LanguageBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final DsTextView language;

    protected LanguageBindingBase(Object bindingComponent, View root, int localFieldCount,
            CheckBox checkbox, DsTextView language) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.language = language;
    }
}
