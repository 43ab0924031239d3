/*
 * Exposes the snippet layout's views as final fields. A subclass passes them to the protected
 * constructor, which forwards the binding component, root and local-field count to ViewDataBinding
 * first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.PostSnippetView;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>view_post_snippet.xml</code>: a post's picture, title and description.
 */
public abstract class PostSnippetBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView postSnippetDescription;
    @NonNull
    public final ImageView postSnippetImage;
    @NonNull
    public final DsTextView postSnippetTitle;
    @NonNull
    public final PostSnippetView postSnippetView;

    /**
     * Title and description are both DsTextViews, so swapping those two arguments compiles but
     * puts each text in the other view.
     */
    protected PostSnippetBindingBase(Object bindingComponent, View root, int localFieldCount,
            DsTextView postSnippetDescription, ImageView postSnippetImage, DsTextView postSnippetTitle,
            PostSnippetView postSnippetView) {
        super(bindingComponent, root, localFieldCount);
        this.postSnippetDescription = postSnippetDescription;
        this.postSnippetImage = postSnippetImage;
        this.postSnippetTitle = postSnippetTitle;
        this.postSnippetView = postSnippetView;
    }
}
