/*
 * Keeps the post-settings screen in step with a SubmitPostViewModel and a SubmitSettingsFragment.
 * The typed setters and the observable changes OR bits into dirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. The two switches send user changes through CheckedChangeListener into
 * onCheckedChanged, which writes to the view model; for the filter switch, that write comes back
 * as an observable change that re-checks the switch. The constructor's invalidateAll makes the
 * first pass apply every binding, including the switch listeners.
 */
package app.databinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.submit.SubmitSettingsFragment;

import app.callback.CheckedChangeListener;
import app.submit.SubmitPostViewModel;

/**
 * Binds the post's settings: who it goes to (account row), its tags (privacy row), the category
 * filter switch, the notification switch and the community's guideline (footer).
 */
public class SubmitSettingsBindingImpl extends SubmitSettingsBinding implements CheckedChangeListener.CheckedChangeHandler {
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills. The constructor
     * casts slots 1 to 11 in this order, and slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.submit_settings_notify, 1);
        viewIds.put(R.id.submit_settings_account, 2);
        viewIds.put(R.id.submit_settings_privacy, 3);
        viewIds.put(R.id.submit_settings_avatar, 4);
        viewIds.put(R.id.submit_settings_title, 5);
        viewIds.put(R.id.submit_settings_subtitle, 6);
        viewIds.put(R.id.submit_settings_filter_switch, 7);
        viewIds.put(R.id.submit_settings_filter, 8);
        viewIds.put(R.id.submit_settings_footer, 9);
        viewIds.put(R.id.submit_settings_icon, 10);
        viewIds.put(R.id.submit_settings_hint, 11);
    }

    /**
     * Built once in the constructor with source id 1. onCheckedChanged uses that id to tell this
     * switch from the filter switch, which uses id 2.
     */
    private final CompoundButton.OnCheckedChangeListener notifyListener;
    private final CompoundButton.OnCheckedChangeListener filterListener;
    // 0x1: viewModel.sendNotification, 0x2: viewModel.useCategoriesFilter, 0x4: fragment,
    // 0x8: viewModel, 0x10: everything
    private long dirtyFlags = -1L;

    public SubmitSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the 11 views listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private SubmitSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching local
        // fields 0 and 1 used by updateRegistration in executeBindings.
        super(bindingComponent, root, 2, (Switch) bindings[1], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6], (Switch) bindings[7], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[9], (AppCompatImageView) bindings[10], (AppCompatTextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        notifyListener = new CheckedChangeListener(this, 1);
        filterListener = new CheckedChangeListener(this, 2);
        // Replaces the all-ones starting value of dirtyFlags with 0x10, so the first pass runs
        // every block in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setFragment(@Nullable SubmitSettingsFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubmitPostViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only change events with field id 0 mark anything dirty. Other ids return false and cause
        // no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Local field 0 is the sendNotification observable and 1 is useCategoriesFilter, as
            // registered in executeBindings, so each change dirties only its own switch.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x19 is 0x10, 0x8 and 0x1, so this switch is redone on a full rebind, a new view model
        // or a sendNotification change. A null view model or observable unchecks it.
        if ((flags & 0x19L) != 0) {
            ObservableBoolean sendNotification = viewModel != null ? viewModel.getSendNotification() : null;
            // Registers the observable at local field 0 so later set calls on it arrive in
            // onFieldChange. Passing null drops the earlier registration.
            updateRegistration(0, sendNotification);
            CompoundButtonBindingAdapter.setChecked(notifySwitch, sendNotification != null && sendNotification.get());
        }
        // 0x1a has 0x2 in place of 0x1, so a flip of useCategoriesFilter redoes only this switch.
        if ((flags & 0x1aL) != 0) {
            ObservableBoolean useFilter = viewModel != null ? viewModel.getUseCategoriesFilter() : null;
            updateRegistration(1, useFilter);
            CompoundButtonBindingAdapter.setChecked(filterSwitch, useFilter != null && useFilter.get());
        }
        // 0x1c covers a full rebind, a new view model or a new fragment. For example, setFragment
        // alone leaves the flags at 0x4, so only this block runs and the switches keep their
        // state. If either object is null, these rows keep what they last showed.
        if ((flags & 0x1cL) != 0 && fragment != null && viewModel != null) {
            Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(titleView, TextUtils.concat(context.getString(R.string.submit_settings_who), " ", viewModel.buildUsersText(context)));
            TextViewBindingAdapter.setText(subtitleView, TextUtils.concat(context.getString(R.string.submit_settings_tags), " ", viewModel.buildTagsText(context)));
            accountLayout.setVisibility(viewModel.hasUserOptions() ? View.VISIBLE : View.GONE);
            privacyLayout.setVisibility(fragment.hasTags() ? View.VISIBLE : View.GONE);
            filterLayout.setVisibility(viewModel.hasTagOptions() ? View.VISIBLE : View.GONE);
            CharSequence guideline = viewModel.buildGuidelineText(0, context);
            TextViewBindingAdapter.setText(hintView, guideline);
            // The footer is hidden when buildGuidelineText returns null.
            footerLayout.setVisibility(guideline != null ? View.VISIBLE : View.GONE);
            // Held in a local so each click listener calls the fragment that was set at bind time.
            // A later setFragment sets 0x4 and installs new listeners.
            final SubmitSettingsFragment settings = fragment;
            accountLayout.setOnClickListener(v -> settings.onTargetsClicked());
            privacyLayout.setOnClickListener(v -> settings.onTagsClicked());
        }
        // Set only on a full rebind, which the constructor triggers, so the switch listeners are
        // attached on the first pass.
        if ((flags & 0x10L) != 0) {
            CompoundButtonBindingAdapter.setListeners(notifySwitch, notifyListener, null);
            CompoundButtonBindingAdapter.setListeners(filterSwitch, filterListener, null);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // A toggle that comes before a view model is set is dropped.
        if (viewModel == null) {
            return;
        }
        // Any id other than 1 is taken as the filter switch.
        if (sourceId == 1) {
            viewModel.onSendNotificationToggled(button, checked);
        } else {
            // Setting the observable fires onFieldChange with local field 1, which marks 0x2 and
            // re-checks the filter switch on the next pass.
            viewModel.getUseCategoriesFilter().set(checked);
        }
    }
}
