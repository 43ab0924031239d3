/*
 * Wires fifteen clickable views of a share screen to a ShareViewFragment through numbered
 * callbacks, and applies BindingAdapters.setMinimumTouchSize with 40.0f to three text views. The
 * constructor maps 42 view slots, passes most of them to SharePostBinding's constructor, creates
 * one callback for each number from 1 to 15 and schedules a full rebind. executeBindings attaches
 * the callbacks only on that full rebind (bit 0x4). Each click then reaches
 * _internalCallbackOnClick, which reads the current fragment and routes numbers 1 to 3 to
 * refreshShareTargets, 4 to 6 to onChannelIconClick, and 7 to 15 to onClick with the clicked view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.sharepost.ShareViewFragment;

public class ShareViewBinding extends SharePostBinding implements app.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The largest index placed in this table is 41, which is why mapBindings is given 42
        // slots. Each index must match the bindings[] slot cast in the constructor.
        sViewsWithIds.put(R.id.share_channels_list, 16);
        sViewsWithIds.put(R.id.no_channel_helper_text, 17);
        sViewsWithIds.put(R.id.comment_layout_container, 18);
        sViewsWithIds.put(R.id.share_edit_text_container, 19);
        sViewsWithIds.put(R.id.twitter_comment_container, 20);
        sViewsWithIds.put(R.id.twitter_comment_text, 21);
        sViewsWithIds.put(R.id.facebook_comment_container, 22);
        sViewsWithIds.put(R.id.facebook_comment_text, 23);
        sViewsWithIds.put(R.id.other_comment_container, 24);
        sViewsWithIds.put(R.id.other_comment_text, 25);
        sViewsWithIds.put(R.id.reaction_comment_container, 26);
        sViewsWithIds.put(R.id.share_reaction_edit, 27);
        sViewsWithIds.put(R.id.tool_tip_anchor_view, 28);
        sViewsWithIds.put(R.id.twitter_char_progress_view, 29);
        sViewsWithIds.put(R.id.bottom_layout_container, 30);
        sViewsWithIds.put(R.id.twitter_icon_container, 31);
        sViewsWithIds.put(R.id.facebook_icon_container, 32);
        sViewsWithIds.put(R.id.other_icon_container, 33);
        sViewsWithIds.put(R.id.extra_channel_text, 34);
        sViewsWithIds.put(R.id.share_progress, 35);
        sViewsWithIds.put(R.id.share_other_options, 36);
        sViewsWithIds.put(R.id.share_other_options_mediums, 37);
        sViewsWithIds.put(R.id.share_other_options_instagram_display_name, 38);
        sViewsWithIds.put(R.id.share_other_options_twitter_display_name, 39);
        sViewsWithIds.put(R.id.share_other_options_linkedin_display_name, 40);
        sViewsWithIds.put(R.id.share_other_options_xing_display_name, 41);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The numbered fields are declared out of order, but each holds the callback created with its
     * own number in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // 0x1: fragment, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ShareViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ShareViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[18]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[34]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.EditText) bindings[23]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.LinearLayout) bindings[32]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[17]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.EditText) bindings[25]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.LinearLayout) bindings[33]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[3]
                , (android.widget.FrameLayout) bindings[26]
                , (com.garlevio.dscore.ui.components.PrimaryButton) bindings[7]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[8]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[38]
                , (android.widget.LinearLayout) bindings[10]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[40]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[39]
                , (android.widget.LinearLayout) bindings[12]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[41]
                , (android.widget.ProgressBar) bindings[35]
                , (android.widget.EditText) bindings[27]
                , (android.view.View) bindings[28]
                , (com.garlevio.android.voicestorm.customviews.TwitterCharProgressView) bindings[29]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.EditText) bindings[21]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.LinearLayout) bindings[31]
                , (com.garlevio.dscore.ui.components.DsTextView) bindings[1]
                );
        // Exactly these fifteen views and the root have their tags cleared. They are also the
        // views that executeBindings gives click listeners.
        this.attachButton.setTag(null);
        this.shareTitle.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.otherIconButton.setTag(null);
        this.categoriesLabel.setTag(null);
        this.submitButton.setTag(null);
        this.copyLinkLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.facebookNativeLayout.setTag(null);
        this.otherSharingLayout.setTag(null);
        this.linkedInLayout.setTag(null);
        this.moreLayout.setTag(null);
        this.mentionsLayout.setTag(null);
        this.xingLayout.setTag(null);
        this.twitterButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new app.generated.callback.OnClickListener(this, 10);
        mCallback11 = new app.generated.callback.OnClickListener(this, 11);
        mCallback12 = new app.generated.callback.OnClickListener(this, 12);
        mCallback13 = new app.generated.callback.OnClickListener(this, 13);
        mCallback14 = new app.generated.callback.OnClickListener(this, 14);
        mCallback15 = new app.generated.callback.OnClickListener(this, 15);
        mCallback2 = new app.generated.callback.OnClickListener(this, 2);
        mCallback3 = new app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new app.generated.callback.OnClickListener(this, 4);
        mCallback5 = new app.generated.callback.OnClickListener(this, 5);
        mCallback6 = new app.generated.callback.OnClickListener(this, 6);
        mCallback7 = new app.generated.callback.OnClickListener(this, 7);
        mCallback8 = new app.generated.callback.OnClickListener(this, 8);
        mCallback9 = new app.generated.callback.OnClickListener(this, 9);
        mCallback1 = new app.generated.callback.OnClickListener(this, 1);
        // This has to come after all fifteen callbacks exist, because the rebind it schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so it replaces the -1 start value with only the bit that
                // executeBindings tests.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 selects the fragment and 37 the auto-publish flag. Any other id returns false to
        // report that the variable was not applied.
        if (29 == variableId) {
            setFragment((com.garlevio.android.voicestorm.sharepost.ShareViewFragment) variable);
        }
        else if (37 == variableId) {
            setAutoPublish((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garlevio.android.voicestorm.sharepost.ShareViewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x1. Setting a fragment therefore only makes
            // hasPendingBindings true and schedules a pass that changes no views, since clicks
            // read mFragment when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setAutoPublish(@Nullable java.lang.Boolean AutoPublish) {
        this.mAutoPublish = AutoPublish;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock means a bit set by another thread afterwards
            // schedules a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // All listeners and touch-size adjustments are applied together, once per full rebind.
        // Re-running them sets the same callback objects again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.attachButton.setOnClickListener(mCallback5);
            this.shareTitle.setOnClickListener(mCallback2);
            // shareTitle, categoriesLabel and footerText all get the same 40.0f value.
            BindingAdapters.setMinimumTouchSize(this.shareTitle, 40.0f);
            this.otherIconButton.setOnClickListener(mCallback6);
            this.categoriesLabel.setOnClickListener(mCallback3);
            BindingAdapters.setMinimumTouchSize(this.categoriesLabel, 40.0f);
            this.submitButton.setOnClickListener(mCallback7);
            this.copyLinkLayout.setOnClickListener(mCallback13);
            this.emailLayout.setOnClickListener(mCallback14);
            this.facebookNativeLayout.setOnClickListener(mCallback11);
            this.otherSharingLayout.setOnClickListener(mCallback8);
            this.linkedInLayout.setOnClickListener(mCallback10);
            this.moreLayout.setOnClickListener(mCallback15);
            this.mentionsLayout.setOnClickListener(mCallback9);
            this.xingLayout.setOnClickListener(mCallback12);
            this.twitterButton.setOnClickListener(mCallback4);
            this.footerText.setOnClickListener(mCallback1);
            BindingAdapters.setMinimumTouchSize(this.footerText, 40.0f);
        }
    }

    // sourceId is the callback number given to each listener in the constructor
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ShareViewFragment fragment = mFragment;
        switch (sourceId) {
            // footerText (1), shareTitle (2) and categoriesLabel (3) all call refreshShareTargets,
            // which takes no argument, so the clicked view is not passed on.
            case 1:
            case 2:
            case 3:
                if (fragment != null) {
                    fragment.refreshShareTargets();
                }
                break;
            // Numbers 4 to 6 (twitterButton, attachButton, otherIconButton) call
            // onChannelIconClick with the clicked view as its argument.
            case 4:
            case 5:
            case 6:
                if (fragment != null) {
                    fragment.onChannelIconClick(callbackArg_0);
                }
                break;
            // Numbers 7 to 15 (submitButton and the eight option layouts) share the fragment's
            // onClick, which receives the view that was clicked. With no fragment set, the click
            // is ignored.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                if (fragment != null) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            // Only numbers 1 to 15 are ever created in the constructor, so this branch just
            // ignores any other value.
            default:
                break;
        }
    }
}
