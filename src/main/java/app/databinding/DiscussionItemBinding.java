/*
 * Declares the binding for a discussion row. It exposes the row's views as public final fields and
 * keeps three bound values in protected fields: an action listener, an untyped data object and a
 * position. Subclasses receive the views through the constructor and must implement the three
 * setters. getItem and getData read the protected fields back, so they report whatever the
 * subclass's setters last stored there; the class runs no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DiscussionItemBinding extends ViewDataBinding {
    /**
     * Returned by getItem, and written only by subclasses, since setItem is abstract here.
     */
    protected com.garlevio.android.voicestorm.discussions.CommentView.CommentActionListener selectedItem;
    /**
     * Untyped payload for the row; callers of getData must cast it themselves.
     */
    protected Object data;
    protected int position;
    public final com.garlevio.dscore.ui.components.DsTextView title;
    public final View separatorTop;
    public final View separatorBottom;
    public final android.widget.LinearLayout bottomRow;
    public final android.widget.LinearLayout topRow;
    public final com.garlevio.dscore.ui.components.DsTextView subtitle;
    public final android.widget.ImageView icon;
    public final com.garlevio.dscore.ui.components.DsTextView authorName;
    public final com.garlevio.dscore.ui.components.DsTextView dateText;
    public final com.garlevio.dscore.ui.components.DsTextView countText;
    public final com.garlevio.dscore.ui.components.DsTextView likesText;
    public final com.garlevio.dscore.ui.components.DsTextView commentsText;
    public final com.garlevio.dscore.ui.components.DsTextView sharesText;
    public final android.widget.LinearLayout actionRow;
    public final com.garlevio.dscore.ui.components.DsTextView viewsText;
    public final android.widget.ImageButton menuButton;
    public final com.garlevio.android.voicestorm.customviews.ProgressView progressView;
    public final android.widget.FrameLayout container;
    public final com.garlevio.dscore.ui.components.DsTextView footerText;
    public final com.garlevio.dscore.ui.components.DsTextView captionText;

    /**
     * Views are assigned in parameter order, and many parameters share the same text view type, so
     * a subclass that passes two of them in swapped positions still compiles but fills the fields
     * with the wrong views.
     */
    protected DiscussionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlevio.dscore.ui.components.DsTextView title, View separatorTop, View separatorBottom
        , android.widget.LinearLayout bottomRow, android.widget.LinearLayout topRow, com.garlevio.dscore.ui.components.DsTextView subtitle
        , android.widget.ImageView icon, com.garlevio.dscore.ui.components.DsTextView authorName
        , com.garlevio.dscore.ui.components.DsTextView dateText, com.garlevio.dscore.ui.components.DsTextView countText
        , com.garlevio.dscore.ui.components.DsTextView likesText, com.garlevio.dscore.ui.components.DsTextView commentsText
        , com.garlevio.dscore.ui.components.DsTextView sharesText, android.widget.LinearLayout actionRow
        , com.garlevio.dscore.ui.components.DsTextView viewsText, android.widget.ImageButton menuButton
        , com.garlevio.android.voicestorm.customviews.ProgressView progressView, android.widget.FrameLayout container
        , com.garlevio.dscore.ui.components.DsTextView footerText, com.garlevio.dscore.ui.components.DsTextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.bottomRow = bottomRow;
        this.topRow = topRow;
        this.subtitle = subtitle;
        this.icon = icon;
        this.authorName = authorName;
        this.dateText = dateText;
        this.countText = countText;
        this.likesText = likesText;
        this.commentsText = commentsText;
        this.sharesText = sharesText;
        this.actionRow = actionRow;
        this.viewsText = viewsText;
        this.menuButton = menuButton;
        this.progressView = progressView;
        this.container = container;
        this.footerText = footerText;
        this.captionText = captionText;
    }
    public abstract void setItem(com.garlevio.android.voicestorm.discussions.CommentView.CommentActionListener item);
    /**
     * Returns null until a subclass has stored a listener in selectedItem.
     */
    public com.garlevio.android.voicestorm.discussions.CommentView.CommentActionListener getItem() {
        return selectedItem;
    }

    public abstract void setData(Object data);
    /**
     * Returns null until a subclass has stored a value in data.
     */
    public Object getData() {
        return data;
    }

    /**
     * The stored position is reachable only through the protected field, from subclasses.
     */
    public abstract void setPosition(int position);
}
