/*
 * Gives typed access to the fragment_submit_settings layout. The layout has a notify Switch and a
 * filter Switch, constraint layouts for the account, privacy, filter and footer rows, an avatar
 * with title and subtitle texts, and a footer icon with a hint. Two variables, the
 * SubmitSettingsFragment and a SubmitPostViewModel, are declared as protected fields and set
 * through abstract setters that the concrete subclass implements. inflate creates the instance
 * through the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.submit.SubmitPostViewModel;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.SubmitSettingsFragment;

public abstract class SubmitSettingsBinding extends ViewDataBinding {

    @NonNull
    public final Switch notifySwitch;
    @NonNull
    public final ConstraintLayout accountLayout;
    @NonNull
    public final ConstraintLayout privacyLayout;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final Switch filterSwitch;
    @NonNull
    public final ConstraintLayout filterLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView hintView;

    /**
     * Holds the fragment passed to setFragment and stays null until that call.
     */
    protected SubmitSettingsFragment fragment;

    /**
     * Holds the view model passed to setViewModel; both fields start null.
     */
    protected SubmitPostViewModel viewModel;

    /**
     * All eleven views are stored as given in final fields; the parameter order must match the
     * subclass's super call, because several parameters share a type and a swap would still
     * compile.
     */
    protected SubmitSettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull Switch notifySwitch, @NonNull ConstraintLayout accountLayout, @NonNull ConstraintLayout privacyLayout, @NonNull AppCompatImageView avatarView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView, @NonNull Switch filterSwitch, @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout footerLayout, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.notifySwitch = notifySwitch;
        this.accountLayout = accountLayout;
        this.privacyLayout = privacyLayout;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.filterSwitch = filterSwitch;
        this.filterLayout = filterLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.hintView = hintView;
    }

    /**
     * Implemented by the concrete subclass; null is accepted.
     */
    public abstract void setFragment(@Nullable SubmitSettingsFragment fragment);

    public abstract void setViewModel(@Nullable SubmitPostViewModel viewModel);

    @NonNull
    public static SubmitSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubmitSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout params for the inflated view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_submit_settings, root, attachToRoot, bindingComponent);
    }
}
