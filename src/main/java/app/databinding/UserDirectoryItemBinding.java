/*
 * Declares what a directory user row binding holds. The subclass constructor hands the avatar and
 * the two text views to this class, which keeps them in final fields. The subclass implements
 * setUser and setDirectoryGroup, whose values sit in the protected user and directoryGroup fields,
 * either of which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;
import com.garlevio.dscore.ui.components.DsTextView;
import directory.DirectoryGroup;

/**
 * The Binding for <code>item_directory_user.xml</code>: a directory user's avatar, user name and
 * profile property.
 */
public abstract class UserDirectoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final DsTextView userProperty;
    @NonNull
    public final DsTextView username;

    @Nullable
    protected DsApiDirectoryUser user;

    @Nullable
    protected DirectoryGroup directoryGroup;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
     * with it.
     */
    protected UserDirectoryItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView avatar, DsTextView userProperty, DsTextView username) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.userProperty = userProperty;
        this.username = username;
    }

    public abstract void setUser(@Nullable DsApiDirectoryUser user);

    public abstract void setDirectoryGroup(@Nullable DirectoryGroup directoryGroup);
}
