/*
 * Declares the binding for a profile details view with name, avatar and bio views. It also keeps
 * protected slots for a profile fragment and a presenter, which subclasses fill through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile.ProfilePresenter;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
    public final com.garlevio.dscore.ui.components.DsTextView nameText;
    public final android.widget.ImageView avatarImage;
    public final com.garlevio.dscore.ui.components.DsTextView bioText;
    protected com.garlevio.android.voicestorm.profile.ProfileViewFragment fragment;
    protected ProfilePresenter presenter;

    /**
     * The two text view parameters share a type, so nameText and bioText must be passed in this
     * order.
     */
    protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garlevio.dscore.ui.components.DsTextView nameText, android.widget.ImageView avatarImage
        , com.garlevio.dscore.ui.components.DsTextView bioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.bioText = bioText;
    }
    public abstract void setFragment(com.garlevio.android.voicestorm.profile.ProfileViewFragment fragment);
    public abstract void setPresenter(ProfilePresenter presenter);
}
