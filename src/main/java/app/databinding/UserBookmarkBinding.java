/*
 * Abstract data-binding base for a bookmark item layout, with an icon, a thumbnail, a title, a
 * link button and an actions layout. A subclass passes the views in through the constructor and
 * implements setBookmark and setPosition, which hold the bound bookmark and its position.
 * Inflation never takes a parent here, so the caller attaches the returned root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.dsapi.v1.type.DsApiUserBookmark;
import com.garlevio.dscore.ui.components.DsTextView;

public abstract class UserBookmarkBinding extends ViewDataBinding {

    public final ImageView icon;
    public final DsTextView titleView;
    public final LinkButton linkButton;
    public final LinearLayout actionsLayout;
    public final ImageView thumbnail;

    protected DsApiUserBookmark mBookmark;
    /**
     * Boxed, so it may be null when no position has been set.
     */
    protected Integer mPosition;

    protected UserBookmarkBinding(Object _bindingComponent,
            View _root, int _localFieldCount, ImageView icon, DsTextView titleView, LinkButton linkButton,
            LinearLayout actionsLayout, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.linkButton = linkButton;
        this.actionsLayout = actionsLayout;
        this.thumbnail = thumbnail;
    }

    public abstract void setBookmark(DsApiUserBookmark bookmark);

    public abstract void setPosition(Integer position);

    public static UserBookmarkBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UserBookmarkBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflated with a null root and attach set to false, so no parent supplies layout params
        // for the item's root until the caller adds it to one.
        return (UserBookmarkBinding) ViewDataBinding.inflateInternal(inflater, com.cooperhealth.pulseplus.dysi.R.layout.item_user_bookmark, null, false, component);
    }

}
