/*
 * Declares the binding type for the comment likes layout and its two inflate entry points. The
 * three-argument form fills in the default DataBindingComponent. Both forms route through
 * inflateInternal, which inflates activity_discussion_comment_likes and returns its generated
 * binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * Abstract binding for the comment likes layout. A subclass supplies setLikes and passes in the
 * container view.
 */
public abstract class CommentLikesBinding extends ViewDataBinding {

    public final FrameLayout commentLikesContainer;
    /**
     * Holds the like count for the layout; this class declares it but never writes it, leaving
     * that to the subclass.
     */
    protected long mLikes;

    protected CommentLikesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout commentLikesContainer) {
        super(bindingComponent, root, localFieldCount);
        this.commentLikesContainer = commentLikesContainer;
    }

    public abstract void setLikes(long likes);

    public static CommentLikesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommentLikesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CommentLikesBinding>inflateInternal(inflater, R.layout.activity_discussion_comment_likes, root, attachToRoot, component);
    }

}
