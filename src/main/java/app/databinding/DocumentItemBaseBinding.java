/*
 * Holds direct references to the six views of a document list item, passed in once by a subclass,
 * so callers reach them without view lookups. It declares no variables and no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_document.xml</code>: a document's icon, file name, short link and
 * delete button.
 */
public abstract class DocumentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView documentImageIcon;
    @NonNull
    public final FrameLayout documentItemContainer;
    @NonNull
    public final TextView documentsShortenUrl;
    @NonNull
    public final ConstraintLayout documentsView;
    @NonNull
    public final ImageView documentsViewDelete;
    @NonNull
    public final DsTextView documentsViewFilename;

    /**
     * Views are assigned by argument position, so the two ImageView parameters (icon and delete)
     * can be swapped without a compile error.
     */
    protected DocumentItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView documentImageIcon, FrameLayout documentItemContainer, TextView documentsShortenUrl,
            ConstraintLayout documentsView, ImageView documentsViewDelete, DsTextView documentsViewFilename) {
        super(bindingComponent, root, localFieldCount);
        this.documentImageIcon = documentImageIcon;
        this.documentItemContainer = documentItemContainer;
        this.documentsShortenUrl = documentsShortenUrl;
        this.documentsView = documentsView;
        this.documentsViewDelete = documentsViewDelete;
        this.documentsViewFilename = documentsViewFilename;
    }
}
