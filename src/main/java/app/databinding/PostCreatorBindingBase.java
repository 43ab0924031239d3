/*
 * Declares the binding for a post creator view: an avatar, a user name and a posted-date text,
 * plus two bound values. Subclasses receive the posted date and the user overview through the
 * abstract setters, and the protected fields hold them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Date;

/**
 * The Binding for <code>view_post_creator.xml</code> (a merge layout: avatar, then name and date).
 */
public abstract class PostCreatorBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView postedDateText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final DsTextView userNameText;

    /**
     * Null until setPostedDate is called, and null is an accepted value.
     */
    @Nullable
    protected Date postedDate;
    @Nullable
    protected DsApiUserOverview userOverview;

    protected PostCreatorBindingBase(Object bindingComponent, View root, int localFieldCount,
            DsTextView postedDateText, ImageView avatarImage, DsTextView userNameText) {
        super(bindingComponent, root, localFieldCount);
        this.postedDateText = postedDateText;
        this.avatarImage = avatarImage;
        this.userNameText = userNameText;
    }

    public abstract void setPostedDate(@Nullable Date postedDate);

    public abstract void setUserOverview(@Nullable DsApiUserOverview userOverview);

    /** Inflates into the parent, which the merge layout needs. */
    public static PostCreatorBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A merge root needs a non-null root with attachToRoot true, otherwise LayoutInflater
        // throws InflateException. The result is returned as this base type.
        return DataBindingUtil.inflate(inflater, R.layout.view_post_creator, root, attachToRoot);
    }
}
