/*
 * Builds and shows a configurable alert dialog with a message, an optional sub-message and title,
 * up to three buttons, and an optional spinner or determinate progress bar. Each setter writes its
 * value both to a field and into the fragment's argument Bundle, and onCreate reads them all back,
 * so a recreated fragment rebuilds the same dialog. onCreateDialog inflates the layout and builds
 * the AlertDialog, and onCreateView then returns that same view. Button presses and link clicks
 * reach a Parcelable Callback as the arguments plus a BUTTON_WHICH value, and layout passes go to
 * a separate layout callback. The static helpers add instances under one shared tag, which
 * dismissDialog looks up.
 */
package com.garlevio.android.voicestorm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.android.voicestorm.customviews.LinkifyHelper;
import com.garlevio.android.voicestorm.fragment.BaseDialogFragment;

import app.bindingadapters.BundleBuilder;

/**
 * Acts as its own button, link and layout listener, so every event is routed through the stored
 * callbacks rather than through separate listener objects.
 */
public class GenericDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener, LinkifyHelper.OnLinkClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Every instance is added under this one tag, so dismissDialog can find whichever dialog was
     * shown last without the caller keeping a reference.
     */
    public static final String FRAGMENT_TAG = GenericDialogFragment.class.getName() + ".FRAGMENT_TAG";
    public static final String BUTTON_WHICH = FRAGMENT_TAG + ".BUTTON_WHICH";
    /**
     * Argument key for the Parcelable Callback that onCreate restores as the layout callback; no
     * setter here writes it, so callers supply it through addArguments.
     */
    public static final String GLOBAL_LAYOUT = FRAGMENT_TAG + ".GLOBAL_LAYOUT";
    private static final String POS_BUTTON_STR = FRAGMENT_TAG + ".POS_BUTTON_STR";
    private static final String NEG_BUTTON_STR = FRAGMENT_TAG + ".NEG_BUTTON_STR";
    private static final String NEU_BUTTON_STR = FRAGMENT_TAG + ".NEU_BUTTON_STR";
    private static final String SHOW_PROGRESS_BAR = FRAGMENT_TAG + ".SHOW_PROGRESS_BAR";
    private static final String PROGRESS_INDETERMINATE = FRAGMENT_TAG + ".PROGRESS_INDETERMINATE";
    private static final String CANCELABLE = FRAGMENT_TAG + ".CANCELABLE";
    private static final String CANCELABLE_ON_TOUCH = FRAGMENT_TAG + ".CANCELABLE_ON_TOUCH";
    /**
     * Either a caller's Callback or a FragmentCallback, and restored from the arguments in
     * onCreate, so it survives recreation only because the setters also store it there.
     */
    protected Callback callback;
    protected String positiveButtonText;
    protected String negativeButtonText;
    protected String neutralButtonText;
    private String message;
    private String subMessage;
    private String title;
    private boolean showProgressBar;
    private boolean progressIndeterminate;
    /**
     * Defaults to true; onCreate uses the current field as the fallback, so a dialog keeps this
     * default unless a setter wrote the key.
     */
    protected boolean cancelable = true;
    protected boolean cancelableOnTouch = true;
    private Callback globalLayoutCallback;
    /**
     * Set in onCreateDialog; DialogFragment builds its dialog while getting the layout inflater,
     * before onCreateView, so the field is filled by the time onCreateView returns it.
     */
    private View dialogView;

    /**
     * When showTitle is false the title is an empty string, which onCreateDialog skips, so no
     * title bar appears. The activity must be an AppCompatActivity or the cast throws.
     */
    public static void showAlert(Activity activity, boolean showTitle, String message) {
        newInstance(showTitle ? activity.getString(R.string.dialog_title_alert) : "", message, null)
                .setPositiveButtonText(activity.getString(R.string.ok))
                .show(((AppCompatActivity) activity).getSupportFragmentManager(), FRAGMENT_TAG);
    }

    /**
     * Does nothing for a null manager or when the tagged fragment is not a DialogFragment. Running
     * pending transactions makes the removal take effect now, so a dialog added right after with
     * the same tag is not found and dismissed instead.
     */
    public static void dismissDialog(FragmentManager fm) {
        if (fm != null) {
            Fragment existingDialogFragment = fm.findFragmentByTag(FRAGMENT_TAG);
            if (existingDialogFragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) existingDialogFragment;
                dialogFragment.dismiss();
                fm.executePendingTransactions();
            }
        }
    }

    /**
     * A dialog is shown only for a HelperActivity that is not stopped; any other activity gets a
     * long Toast with the message alone, dropping the sub-message and title.
     */
    public static void showMessage(Activity activity, String message, String subMessage, boolean logError) {
        if (HelperActivity.class.isAssignableFrom(activity.getClass())
                && !((HelperActivity) activity).isStopped()) {
            newInstance(logError ? activity.getString(R.string.error) : null, message, subMessage)
                    .setPositiveButtonText(activity.getString(R.string.ok))
                    .show(((AppCompatActivity) activity).getSupportFragmentManager(), FRAGMENT_TAG);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Null values are left out of the Bundle, so onCreate reads them back as null and
     * onCreateDialog omits the title or hides the sub-message.
     */
    public static GenericDialogFragment newInstance(String title, String message, String subMessage) {
        GenericDialogFragment frag = new GenericDialogFragment();
        Bundle args = new Bundle();
        if (title != null) {
            args.putString("com.garlevio.android.voicestorm.Title", title);
        }
        if (message != null) {
            args.putString("com.garlevio.android.voicestorm.Message", message);
        }
        if (subMessage != null) {
            args.putString("com.garlevio.android.voicestorm.SubMessage", subMessage);
        }
        frag.setArguments(args);

        return frag;
    }

    /**
     * Merges into any existing arguments instead of replacing them. setArguments rejects changes
     * once the fragment's state is saved, so this and the other put helpers belong before the
     * fragment is shown.
     */
    private void putArguments(Bundle bundle) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putAll(bundle);
        setArguments(args);
    }

    private void putBooleanArgument(String key, boolean value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(key, value);
        setArguments(args);
    }

    private void putParcelableArgument(String key, Parcelable value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putParcelable(key, value);
        setArguments(args);
    }

    private void putStringArgument(String key, String value) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(key, value);
        setArguments(args);
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so it can be called after the activity saved
     * its state, at the cost that such a dialog is not restored later. With showTitle true the
     * error string becomes the title.
     */
    public static void showDialogWithCallback(Activity activity, String message, String subMessage, boolean showTitle, Callback callback) {
        GenericDialogFragment frag = GenericDialogFragment.newInstance(showTitle ? activity.getString(R.string.error) : null, message, subMessage)
                .setCallback(callback)
                .setPositiveButtonText(activity.getString(R.string.ok));
        ((AppCompatActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(frag, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    public interface DialogCallback {
        @CallbackKeep
        @Keep
        void onDialogButtonPressed(Bundle args);
    }

    public interface DialogOnGlobalLayoutListener {
        @CallbackKeep
        @Keep
        void onGlobalLayoutListener(View dialogFragmentView);
    }

    /**
     * callbackImpl is used only for the null check; the callback is built from the target fragment
     * and the name of the interface's single method, which is why index 0 of getMethods is
     * onDialogButtonPressed.
     */
    public GenericDialogFragment setDialogCallback(DialogCallback callbackImpl, Fragment fragment) {
        if (null == callbackImpl)
            return this;
        callback = new FragmentCallback(DialogCallback.class.getMethods()[0].getName(),
                fragment);
        putParcelableArgument("com.garlevio.android.voicestorm.Callback", callback);
        return this;
    }

    /**
     * A null argument is ignored, so an earlier callback stays in place rather than being cleared.
     */
    public GenericDialogFragment setCallback(Callback callback) {
        if (null == callback)
            return this;

        this.callback = callback;
        putParcelableArgument("com.garlevio.android.voicestorm.Callback", callback);
        return this;
    }

    public GenericDialogFragment setCancelableValue(boolean value) {
        cancelable = value;
        putBooleanArgument(CANCELABLE, cancelable);
        return this;
    }

    public GenericDialogFragment setCancelableOnTouchValue(boolean value) {
        cancelableOnTouch = value;
        putBooleanArgument(CANCELABLE_ON_TOUCH, cancelableOnTouch);
        return this;
    }

    public GenericDialogFragment setMessage(String message) {
        this.message = message;
        putStringArgument("com.garlevio.android.voicestorm.Message", message);

        return this;
    }

    public GenericDialogFragment setNegativeButtonText(String value) {
        negativeButtonText = value;
        putStringArgument(NEG_BUTTON_STR, negativeButtonText);
        return this;
    }

    public GenericDialogFragment setNeutralButtonText(String value) {
        neutralButtonText = value;
        putStringArgument(NEU_BUTTON_STR, neutralButtonText);
        return this;
    }

    public GenericDialogFragment setPositiveButtonText(String value) {
        positiveButtonText = value;
        putStringArgument(POS_BUTTON_STR, positiveButtonText);
        return this;
    }

    public GenericDialogFragment setProgressIndeterminate(boolean b) {
        progressIndeterminate = b;
        putBooleanArgument(PROGRESS_INDETERMINATE, progressIndeterminate);
        return this;
    }

    public GenericDialogFragment setShowProgressBar(boolean b) {
        showProgressBar = b;
        putBooleanArgument(SHOW_PROGRESS_BAR, showProgressBar);
        return this;
    }

    /**
     * which is the AlertDialog button constant: positive -1, negative -2, neutral -3. The callback
     * gets the fragment's own arguments with that value added, so it can tell which dialog and
     * which button fired.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            Bundle bundle = BundleBuilder.from(getArguments())
                    .putInt(BUTTON_WHICH, which).build();
            callback.invoke(getActivity(), bundle);
        }
    }

    /**
     * Restores every setting from the arguments; fields that were set without arguments, such as
     * on a recreated instance, come only from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            message = args.getString("com.garlevio.android.voicestorm.Message");
            subMessage = args.getString("com.garlevio.android.voicestorm.SubMessage");
            title = args.getString("com.garlevio.android.voicestorm.Title");
            callback = args.getParcelable("com.garlevio.android.voicestorm.Callback");
            positiveButtonText = args.getString(POS_BUTTON_STR);
            negativeButtonText = args.getString(NEG_BUTTON_STR);
            neutralButtonText = args.getString(NEU_BUTTON_STR);
            // Missing progress keys read as false, so a dialog built by newInstance alone shows no
            // progress bar.
            showProgressBar = args.getBoolean(SHOW_PROGRESS_BAR);
            progressIndeterminate = args.getBoolean(PROGRESS_INDETERMINATE);
            cancelable = args.getBoolean(CANCELABLE, cancelable);
            cancelableOnTouch = args.getBoolean(CANCELABLE_ON_TOUCH, cancelableOnTouch);
            globalLayoutCallback = args.getParcelable(GLOBAL_LAYOUT);
        }
    }

    public static void showBriefMessage(Activity activity, String message, boolean logError) {
        showMessage(activity, message, null, logError);
    }

    public static void showDialog(Activity activity, String message, boolean logError) {
        showDialogWithCallback(activity, message, null, logError, null);
    }

    /**
     * The third argument is passed on as addDialog's allowStateLoss, choosing
     * commitAllowingStateLoss when true and commit otherwise.
     */
    public static GenericDialogFragment newProgressDialog(Activity activity, String message, boolean retainInstance) {
        return addDialog(activity, true, message, retainInstance);
    }

    public GenericDialogFragment addArguments(Bundle bundle) {
        if (null != bundle)
            putArguments(bundle);
        return this;
    }

    /**
     * Always shows a progress bar and turns off both back-press and outside-touch cancelling, so
     * only code can close it, for example through dismissDialog.
     */
    public static GenericDialogFragment addDialog(Activity activity, boolean progressDialog, String message, boolean allowStateLoss) {
        GenericDialogFragment frag = newInstance(null, message, null)
                .setShowProgressBar(true)
                .setProgressIndeterminate(progressDialog)
                .setCancelableOnTouchValue(false)
                .setCancelableValue(false);
        // An indeterminate spinner (progressDialog true) is not retained across configuration
        // changes, while a determinate bar (false) is retained.
        frag.setRetainInstance(!progressDialog);
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
                .add(frag, FRAGMENT_TAG);
        // Plain commit throws if the activity already saved its state, so callers that may run
        // late should pass true.
        if (allowStateLoss)
            fragmentTransaction.commitAllowingStateLoss();
        else
            fragmentTransaction.commit();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return dialogView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog's setView attaches it, and the same view is
        // handed back from onCreateView.
        dialogView = View.inflate(getActivity(), R.layout.fragment_dialog, null);
        TextView messageTextView = dialogView.findViewById(R.id.fragment_dialog_msg);
        TextView subMessageTextView = dialogView.findViewById(R.id.fragment_dialog_sub_msg);
        ProgressBar progressBarSpinner = dialogView.findViewById(R.id.fragment_dialog_progress_bar);
        ProgressBar progressBarDeterminate = dialogView.findViewById(R.id.fragment_dialog_progress_determinate);
        // Every layout pass of the dialog view calls onGlobalLayout, which forwards the view to
        // the layout callback if one was restored.
        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        messageTextView.setText(message);
        // An empty or null sub-message hides its TextView entirely so it takes no space.
        if (!TextUtils.isEmpty(subMessage)) {
            subMessageTextView.setText(subMessage);
        } else {
            subMessageTextView.setVisibility(View.GONE);
        }
        // Example: showProgressBar true with indeterminate true shows only the spinner; true with
        // false shows only the determinate bar; showProgressBar false hides both.
        progressBarSpinner.setVisibility(showProgressBar && progressIndeterminate ? View.VISIBLE : View.GONE);
        progressBarDeterminate.setVisibility(showProgressBar && !progressIndeterminate ? View.VISIBLE : View.GONE);
        // LinkifyHelper wires clicks to onLinkClick before Linkify.addLinks marks web, email,
        // phone and map text as links in the message.
        LinkifyHelper.linkify(messageTextView, this);
        Linkify.addLinks(messageTextView, Linkify.ALL);
        AlertDialog.Builder builder = new AlertDialogBuilder(getContext()).setView(dialogView);
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        // A button is added only when its text is non-empty, so a dialog with no button text has
        // no buttons; all three report to onClick.
        if (!TextUtils.isEmpty(negativeButtonText))
            builder.setNegativeButton(negativeButtonText, this);
        if (!TextUtils.isEmpty(neutralButtonText))
            builder.setNeutralButton(neutralButtonText, this);
        if (!TextUtils.isEmpty(positiveButtonText))
            builder.setPositiveButton(positiveButtonText, this);
        // Cancelability is set on both the builder and the fragment because DialogFragment applies
        // its own cancelable flag to the dialog, which would otherwise override the builder's.
        builder.setCancelable(cancelable);
        setCancelable(cancelable);
        Dialog dialog = builder.create();
        // Applied after create because the flag belongs to the built Dialog, not the builder.
        dialog.setCanceledOnTouchOutside(cancelableOnTouch);
        return dialog;
    }

    /**
     * The clicked url is not passed on; the callback sees only the arguments and the -4 marker.
     */
    @Override
    public void onLinkClick(TextView textView, String url) {
        if (callback != null) {
            // link clicks are reported with a value outside the dialog button range
            Bundle bundle = BundleBuilder.from(getArguments())
                    .putInt(BUTTON_WHICH, -4).build();
            callback.invoke(getActivity(), bundle);
        }
    }

    /**
     * Unlike button callbacks, this passes the dialog view itself rather than a Bundle, letting
     * the receiver measure or adjust it after layout.
     */
    @Override
    public void onGlobalLayout() {
        if (globalLayoutCallback != null) {
            globalLayoutCallback.invoke(getActivity(), dialogView);
        }
    }
}
