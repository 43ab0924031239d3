/*
 * Wraps the community code share screen in a view binding that holds direct references to its
 * button, message, logo, name and QR code views. Both inflate overloads end in bind. bind looks up
 * each view by id under the root and either builds the binding or throws an error naming the first
 * id it could not find. The fields are fixed at construction, and getRoot returns the
 * ConstraintLayout passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

public final class CommunityCodeShareBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final PrimaryButton shareButton;
    public final DsTextView shareMessage;
    public final AppCompatImageView communityLogo;
    public final DsTextView communityName;
    public final AppCompatImageView communityQrCode;

    private CommunityCodeShareBinding(
            ConstraintLayout rootView,
            PrimaryButton shareButton,
            DsTextView shareMessage,
            AppCompatImageView shareCommunityLogo,
            DsTextView shareCommunityName,
            AppCompatImageView shareCommunityQrCode) {

        this.root = rootView;
        this.shareButton = shareButton;
        this.shareMessage = shareMessage;
        // Constructor parameters named share* are stored in the community* fields.
        this.communityLogo = shareCommunityLogo;
        this.communityName = shareCommunityName;
        this.communityQrCode = shareCommunityQrCode;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {

        return this.root;
    }

    public static @NonNull
    CommunityCodeShareBinding inflate(@NonNull LayoutInflater inflater) {

        // With no parent, the inflated view gets no layout parameters from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    CommunityCodeShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates unattached and adds the view afterwards, so the returned binding's root is
        // always the inflated view, not the parent; passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_community_code_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    CommunityCodeShareBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup first records its id, then breaks out of this block on a null result, so the
        // code after the block knows which view was missing.
        missingId:
        {
            id = R.id.community_code_share_btn;
            PrimaryButton shareButton =
                    ViewBindings.findChildViewById(rootView, R.id.community_code_share_btn);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.community_code_share_msg;
            DsTextView shareMessage =
                    ViewBindings.findChildViewById(rootView, R.id.community_code_share_msg);
            if (shareMessage == null) {
                break missingId;
            }

            id = R.id.community_logo;
            AppCompatImageView shareCommunityLogo =
                    ViewBindings.findChildViewById(rootView, R.id.community_logo);
            if (shareCommunityLogo == null) {
                break missingId;
            }

            id = R.id.community_name;
            DsTextView shareCommunityName =
                    ViewBindings.findChildViewById(rootView, R.id.community_name);
            if (shareCommunityName == null) {
                break missingId;
            }

            id = R.id.community_qr_code;
            AppCompatImageView shareCommunityQrCode =
                    ViewBindings.findChildViewById(rootView, R.id.community_qr_code);
            if (shareCommunityQrCode == null) {
                break missingId;
            }

            // The root is cast without a check; a layout whose top view is not a ConstraintLayout
            // fails here with ClassCastException.
            return new CommunityCodeShareBinding(
                    (ConstraintLayout) rootView,
                    shareButton,
                    shareMessage,
                    shareCommunityLogo,
                    shareCommunityName,
                    shareCommunityQrCode
            );
        }
        // Example: if the logo is absent, id still holds R.id.community_logo, so the exception
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
