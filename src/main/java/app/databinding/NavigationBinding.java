/*
 * Binds one navigation item from a NavigationActivity.NavItem. The item supplies the icon, the
 * badge text shown in titleText, the icon tint and the container tag. Dirty bits record what
 * changed: 0x1 for the observable in local slot 0 (the item's color), 0x2 for slot 1 (its badge),
 * 0x4 for a new view model and 0x8 for a full invalidate. executeBindings masks those bits to
 * refresh only the affected views. It also re-registers both observables so later changes come
 * back through onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.BindingAdapters;

import com.garlevio.android.voicestorm.activity.NavigationActivity;
import com.garlevio.dscore.ui.components.DsTextView;

public class NavigationBinding extends NavItemBinding  {

    /**
     * Both are null, so every view is found through its binding tag rather than by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public NavigationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[0]
            , (DsTextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask executeBindings checks (0xd, 0xc and 0xe), so a full
                // invalidate refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 46 is the view model variable id. Any other id is ignored and returns false.
        if (46 == variableId) {
            setViewModel((NavigationActivity.NavItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NavigationActivity.NavItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also part of all three masks, so a new item redraws the icon, tint and badge
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers viewModel.color in slot 0 and viewModel.badge in slot 1. So
        // onBadgeCountChanged actually tracks the color, and onTitleChanged tracks the badge.
        switch (localFieldId) {
            case 0 :
                return onBadgeCountChanged((ObservableField) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onBadgeCountChanged(ObservableField ViewModelBadge, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true. Any other id leaves the mask untouched
        // and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationActivity.NavItem viewModel = this.viewModel;
        String viewModelBadgeGet = null;
        Drawable viewModelIcon;
        CharSequence viewModelTitle;
        boolean viewModelBadgeNotNull;
        Integer viewModelColorGet;

        // 0xd is the color bit plus 0x4 and 0x8.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField viewModelColor = null;
                        if (viewModel != null) {
                            viewModelColor = viewModel.color;
                        }
                        // Points slot 0 at the current color field, or at null when there is no
                        // item, so a later change to that field reaches onFieldChange with local
                        // id 0.
                        updateRegistration(0, viewModelColor);
                        if (viewModelColor != null) {
                            viewModelColorGet = (Integer) viewModelColor.get();
                        } else {
                            viewModelColorGet = null;
                        }
                } else {
                        viewModelColorGet = null;
                }

                // Icon and title are plain fields, not observables, so they are re-read only for a
                // new item or a full invalidate (mask 0xc).
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    viewModelIcon = viewModel.icon;
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                    viewModelIcon = null;
                }

                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField viewModelBadge = null;
                        if (viewModel != null) {
                            viewModelBadge = viewModel.badge;
                        }
                        updateRegistration(1, viewModelBadge);
                        if (viewModelBadge != null) {
                            viewModelBadgeGet = (String) viewModelBadge.get();
                        }
                        // 0x20 (badge present) and 0x10 (badge absent) are local bits that live
                        // only in this pass and are never written back to mDirtyFlags.
                        viewModelBadgeNotNull = (viewModelBadgeGet) != (null);
                        if(viewModelBadgeNotNull) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                } else {
                        viewModelBadgeNotNull = false;
                }
        } else {
                viewModelColorGet = null;
                viewModelTitle = null;
                viewModelIcon = null;
                viewModelBadgeNotNull = false;
        }
        // the badge text is shown only when it is neither null nor empty
        boolean viewModelBadgeVisible = (dirtyFlags & 0x20L) != 0 && !"".equals(viewModelBadgeGet);
        long badgeDirtyFlags = dirtyFlags & 0xeL;
        // Example: only bit 0x2 is dirty and the badge is "3". The 0xe branch reads "3" and sets
        // 0x20, so visible stays true. The icon and tint are skipped because 0xc and 0xd both
        // miss. A null badge leaves 0x20 unset, which forces false.
        if (badgeDirtyFlags == 0 || !viewModelBadgeNotNull) {
            viewModelBadgeVisible = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The container's tag carries the current item, or null when none is set.
            this.container.setTag(viewModel);
            ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelIcon);
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(viewModelTitle);
            }
        }
        if (badgeDirtyFlags != 0) {
            // Writes the badge string, not the item's title, into titleText. The title is used
            // only as the icon's content description.
            TextViewBindingAdapter.setText(this.titleText, viewModelBadgeGet);
            BindingAdapters.setVisible(this.titleText, viewModelBadgeVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no item or no color field.
            BindingAdapters.setTintColor(this.icon, viewModelColorGet);
        }
    }
}
