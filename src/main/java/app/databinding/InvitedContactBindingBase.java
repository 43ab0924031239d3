/*
 * Declares the invited-contact row's views as typed fields and a contact slot for concrete
 * bindings to fill. Subclasses pass the views in through the constructor and define how setContact
 * updates them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.android.voicestorm.contacts.Contact;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_invited_contact.xml</code>: an invited contact's image, name and info
 * line.
 */
public abstract class InvitedContactBindingBase extends ViewDataBinding {
    @NonNull
    public final DsTextView infoText;
    @NonNull
    public final LinearLayout contactInfoLayout;
    @NonNull
    public final DsTextView nameText;
    @NonNull
    public final ImageView contactImage;
    @NonNull
    public final DsTextView invitedLabel;

    /**
     * Nothing in this class writes it, so it stays null until a subclass assigns it; null is also
     * an allowed value.
     */
    @Nullable
    protected Contact mContact;

    /**
     * The argument order is infoText, contactInfoLayout, nameText, contactImage, invitedLabel.
     * Mixing up the three DsTextView arguments still compiles but binds the wrong views.
     */
    protected InvitedContactBindingBase(Object bindingComponent, View root, int localFieldCount,
            DsTextView infoText, LinearLayout contactInfoLayout, DsTextView nameText, ImageView contactImage,
            DsTextView invitedLabel) {
        super(bindingComponent, root, localFieldCount);
        this.infoText = infoText;
        this.contactInfoLayout = contactInfoLayout;
        this.nameText = nameText;
        this.contactImage = contactImage;
        this.invitedLabel = invitedLabel;
    }

    /**
     * Accepts null, as its annotation says; what a null contact shows is left to each subclass.
     */
    public abstract void setContact(@Nullable Contact contact);
}
