/*
 * View binding, not data binding, for the login recovery choice screen: a scroll view root holding
 * a title, a username prompt and button, a password prompt and button, two guidelines and an
 * included login footer. inflate creates the layout and then calls bind. bind looks up every
 * required child by id in a fixed order and builds the binding only if all of them are found. If
 * any lookup fails, bind throws with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;
import com.garlevio.dscore.ui.components.PrimaryButton;

public final class LoginSelectRecoverBinding implements ViewBinding {
    /**
     * The layout root; bind casts the given root view to this type.
     */
    private final NestedScrollView rootView;

    /**
     * The included footer's own binding, built by IncludeLoginFooterBinding.bind on the footer
     * view.
     */
    public final IncludeLoginFooterBinding loginFooter;

    public final Guideline inputGuideline;

    public final PrimaryButton passwordContinueButton;

    public final DsTextView passwordPromptView;

    public final DsTextView titleView;

    public final PrimaryButton usernameContinueButton;

    public final DsTextView usernamePromptView;

    public final Guideline titleGuideline;

    private LoginSelectRecoverBinding(NestedScrollView rootView,
            IncludeLoginFooterBinding loginFooter, Guideline inputGuideline,
            PrimaryButton passwordContinueButton, DsTextView passwordPromptView,
            DsTextView titleView, PrimaryButton usernameContinueButton,
            DsTextView usernamePromptView, Guideline titleGuideline) {
        this.rootView = rootView;
        this.loginFooter = loginFooter;
        this.inputGuideline = inputGuideline;
        this.passwordContinueButton = passwordContinueButton;
        this.passwordPromptView = passwordPromptView;
        this.titleView = titleView;
        this.usernameContinueButton = usernameContinueButton;
        this.usernamePromptView = usernamePromptView;
        this.titleGuideline = titleGuideline;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static LoginSelectRecoverBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the return value is the layout root rather than
        // the parent; it is attached by hand below when requested. parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_login_select_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginSelectRecoverBinding bind(View rootView) {
        // Holds the id being looked up, so when a lookup fails it names the missing view.
        int id;
        // Each null check that fails falls through to the end of this labeled block and on to the
        // error path, with id still set to the view that failed.
        missingId: {
            id = R.id.login_footer;
            View loginFooter = ViewBindings.findChildViewById(rootView, id);
            if (loginFooter != null) {
                // The footer view is bound at once, before the remaining lookups, and its own bind
                // may fail on its own children.
                IncludeLoginFooterBinding binding_loginFooter = IncludeLoginFooterBinding.bind(loginFooter);
                id = R.id.login_input_guideline;
                Guideline inputGuideline = ViewBindings.findChildViewById(rootView, id);
                if (inputGuideline != null) {
                    id = R.id.login_select_recover_password_continue;
                    PrimaryButton passwordContinueButton = ViewBindings.findChildViewById(rootView, id);
                    if (passwordContinueButton != null) {
                        id = R.id.login_select_recover_password_prompt;
                        DsTextView passwordPromptView = ViewBindings.findChildViewById(rootView, id);
                        if (passwordPromptView != null) {
                            id = R.id.login_select_recover_title;
                            DsTextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = R.id.login_select_recover_username_continue;
                                PrimaryButton usernameContinueButton = ViewBindings.findChildViewById(rootView, id);
                                if (usernameContinueButton != null) {
                                    id = R.id.login_select_recover_username_prompt;
                                    DsTextView usernamePromptView = ViewBindings.findChildViewById(rootView, id);
                                    if (usernamePromptView != null) {
                                        id = R.id.login_title_guideline;
                                        Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
                                        if (titleGuideline != null) {
                                            // Reached only when all eight lookups succeed. The
                                            // cast fails if the layout root is not a
                                            // NestedScrollView.
                                            return new LoginSelectRecoverBinding((NestedScrollView) rootView, binding_loginFooter, inputGuideline, passwordContinueButton, passwordPromptView, titleView, usernameContinueButton, usernamePromptView, titleGuideline);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, in package:type/entry form, for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
