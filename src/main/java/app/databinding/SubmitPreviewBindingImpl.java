/*
 * Binds the submit preview screen to a SubmitPostViewModel through three ObservableBooleans:
 * allowImages drives the check box and the visibility of two views, uploading shows one text, and
 * formEnabled enables five layouts and the check box. Each observable is registered as a local
 * field, so its change sets bit 1 << local field id, while setViewModel sets 0x8 and invalidateAll
 * 0x10. executeBindings reads and clears the bits, then runs only the blocks whose masks meet
 * them. Check box toggles go to the view model through a CheckedChangeListener attached on the
 * full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.android.voicestorm.customviews.DsApiCheckBox;
import com.garlevio.android.voicestorm.customviews.LinkButton;
import com.garlevio.android.voicestorm.customviews.MediaView;
import com.garlevio.android.voicestorm.customviews.PostView;
import com.garlevio.android.voicestorm.submit.SubmitConfig;
import com.garlevio.dscore.ui.components.DsTextView;

import app.callback.CheckedChangeListener;
import app.submit.SubmitPostViewModel;

/**
 * Binds the preview's switches to the view model: the "include images" check box shows and hides
 * the images row, the form follows formEnabled, and the posting line shows while uploading. The
 * fragment sets the texts.
 */
public class SubmitPreviewBindingImpl extends SubmitPreviewBinding implements CheckedChangeListener.CheckedChangeHandler {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id's position in this array plus one is its slot, since slot 0 is the root; the
        // constructor's casts of b[1] to b[33] must follow this order.
        int[] ids = {
            R.id.submit_preview_back, R.id.submit_preview_documents, R.id.submit_preview_description_row,
            R.id.submit_preview_edit, R.id.submit_preview_description, R.id.submit_preview_images_text,
            R.id.submit_preview_creator, R.id.submit_preview_images_row, R.id.submit_preview_where_row,
            R.id.submit_preview_who_row, R.id.submit_preview_media_container, R.id.submit_preview_media,
            R.id.submit_preview_link, R.id.submit_preview_tags_row, R.id.submit_preview_where,
            R.id.submit_preview_who, R.id.submit_preview_tags, R.id.submit_preview_guideline,
            R.id.submit_preview_guideline_row, R.id.submit_preview_allow_images, R.id.submit_preview_posting,
            R.id.submit_preview_allow_images_label, R.id.submit_preview_allow_images_row, R.id.submit_preview_notify_label,
            R.id.submit_preview_images_hint, R.id.submit_preview_divider, R.id.submit_preview_card_row,
            R.id.submit_preview_card, R.id.submit_preview_creator_label, R.id.submit_preview_link_label,
            R.id.submit_preview_notify, R.id.submit_preview_notify_row, R.id.submit_preview_link_text,
        };
        for (int i = 0; i < ids.length; i++) {
            viewIds.put(ids[i], i + 1);
        }
    }

    private final CompoundButton.OnCheckedChangeListener allowImagesListener;
    // 0x1: viewModel.allowImages, 0x2: viewModel.uploading, 0x4: viewModel.formEnabled,
    // 0x8: viewModel, 0x10: everything
    private long dirtyFlags = -1L;

    public SubmitPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots: the root plus the 33 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, viewIds));
    }

    private SubmitPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Three observable local fields: 0 allowImages, 1 uploading, 2 formEnabled, matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3, (ImageButton) b[1], (DocumentsView) b[2], (LinearLayout) b[3],
                (ImageButton) b[4], (DsTextView) b[5], (DsTextView) b[6], (CreatorView) b[7], (LinearLayout) b[8],
                (LinearLayout) b[9], (LinearLayout) b[10], (RelativeLayout) b[11], (MediaView) b[12],
                (LinkButton) b[13], (LinearLayout) b[14], (DsTextView) b[15], (DsTextView) b[16], (DsTextView) b[17],
                (DsTextView) b[18], (LinearLayout) b[19], (DsApiCheckBox) b[20], (DsTextView) b[21], (TextView) b[22],
                (ConstraintLayout) b[23], (TextView) b[24], (DsTextView) b[25], (View) b[26], (LinearLayout) b[27],
                (PostView) b[28], (TextView) b[29], (TextView) b[30], (DsApiCheckBox) b[31], (ConstraintLayout) b[32],
                (DsTextView) b[33]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        // Source id 1 is passed back as sourceId to onCheckedChanged, which does not use it.
        allowImagesListener = new CheckedChangeListener(this, 1);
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
    public void setViewModel(@Nullable SubmitPostViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field with fieldId 0 maps straight to its bit: a change of uploading, local
        // field 1, sets 1 << 1 = 0x2, which of the three observable blocks matches only the 0x1a
        // mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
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
        // Read once into a local so every block in this pass uses the same view model.
        SubmitPostViewModel viewModel = mViewModel;
        // 0x19 is allowImages, viewModel or everything.
        if ((flags & 0x19L) != 0) {
            ObservableBoolean allowImages = viewModel != null ? viewModel.getAllowImages() : null;
            updateRegistration(0, allowImages);
            // A missing view model or observable counts as not allowed, which unchecks the box and
            // hides both views.
            boolean allowed = allowImages != null && allowImages.get();
            CompoundButtonBindingAdapter.setChecked(firstCheckBox, allowed);
            secondLayout.setVisibility(allowed ? View.VISIBLE : View.GONE);
            mediaContainer.setVisibility(allowed ? View.VISIBLE : View.GONE);
            // This visibility comes from SubmitConfig, not the view model, but is refreshed only
            // when this block runs.
            firstConstraintLayout.setVisibility(SubmitConfig.areImagesAllowed() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x1aL) != 0) {
            ObservableBoolean uploading = viewModel != null ? viewModel.getUploading() : null;
            updateRegistration(1, uploading);
            seventhText.setVisibility(uploading != null && uploading.get() ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x1cL) != 0) {
            ObservableBoolean formEnabled = viewModel != null ? viewModel.getFormEnabled() : null;
            updateRegistration(2, formEnabled);
            // Unlike allowImages and uploading, a missing formEnabled leaves the form enabled.
            boolean enabled = formEnabled == null || formEnabled.get();
            for (View row : new View[] {firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, firstCheckBox}) {
                row.setEnabled(enabled);
            }
        }
        if ((flags & 0x10L) != 0) {
            // Runs on the first pass, since the constructor's invalidateAll sets 0x10, and again
            // after any later invalidateAll.
            CompoundButtonBindingAdapter.setListeners(firstCheckBox, allowImagesListener, null);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // Toggles before a view model is set are dropped; otherwise the view model gets the button
        // and its new state.
        if (mViewModel != null) {
            mViewModel.onImageSelectionToggled(button, checked);
        }
    }
}
