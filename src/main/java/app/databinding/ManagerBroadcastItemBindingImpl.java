/*
 * Fills a broadcast list item from a subtitle, a broadcast info object, a user overview and a
 * selectable flag. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind; executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Bit 0x20 means a full refresh and is set by invalidateAll, which the
 * constructor calls, so the first pass writes every view, including the themed background that is
 * applied only then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.BindingAdapters;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastFragment;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportFragment;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.List;

import utils.ThemeResources;

public class ManagerBroadcastItemBindingImpl extends ManagerBroadcastItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.broadcast_creator_image, 5);
        sViewsWithIds.put(R.id.broadcast_creator_container, 6);
        sViewsWithIds.put(R.id.broadcast_priority_icon, 7);
    }

    // dirty flags awaiting a rebind
    private long mDirtyFlags = -1L;
    public ManagerBroadcastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ManagerBroadcastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (DsTextView) bindings[3]
            , (ImageView) bindings[5]
            , (DsTextView) bindings[1]
            , (ImageView) bindings[7]
            , (DsTextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (DsTextView) bindings[4]
            );
        // Clears the tags the lookup relied on; setRootTag then links the root view to this
        // binding.
        this.authorText.setTag(null);
        this.countText.setTag(null);
        this.statsLayout.setTag(null);
        this.timeText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x20 alone makes every branch in executeBindings
                // run: each test mask there (0x24, 0x30, 0x28, 0x20, 0x22) includes it.
                mDirtyFlags = 0x20L;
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
        // Routes a variable id to its setter and returns false for ids it does not know. A null
        // value for the selectable id fails when the Boolean is unboxed, and a value of the wrong
        // type fails its cast.
        boolean variableSet = true;
        if (29 == variableId) {
            setBroadcastFragment((ManagerBroadcastFragment) variable);
        }
        else if (36 == variableId) {
            setSelectable((Boolean) variable);
        }
        else if (18 == variableId) {
            setSubtitle((CharSequence) variable);
        }
        else if (8 == variableId) {
            setBroadcastInfo((DsApiBroadcastInfo) variable);
        }
        else if (72 == variableId) {
            setUserOverview((DsApiUserOverview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcastFragment(@Nullable ManagerBroadcastFragment Fragment) {
        // Only stored: no dirty bit is set and executeBindings never reads it, so changing it
        // alone redraws nothing.
        this.broadcastFragment = Fragment;
    }
    @Override
    public void setSelectable(boolean Active) {
        this.selectable = Active;
        synchronized(this) {
            // Bit 0x2 is used by executeBindings only to update countText's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable CharSequence Title) {
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setBroadcastInfo(@Nullable DsApiBroadcastInfo broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setUserOverview(@Nullable DsApiUserOverview userOverview) {
        this.userOverview = userOverview;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setter that runs during the bind
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean active = selectable;
        CharSequence title = subtitle;
        DsApiBroadcastInfo broadcastInfo = this.broadcastInfo;
        DsApiUserOverview userOverview = this.userOverview;

        boolean showSurveyCount = false;
        // The title is shown only when a subtitle change or full refresh is pending and the
        // subtitle is non-null.
        boolean titleVisible = (dirtyFlags & 0x24L) != 0 && title != null;
        long broadcastInfoFlags = dirtyFlags & 0x28L;
        String countLabel = null;
        String headline;
        List<Long> surveyIds;
        boolean hasSurveyIds;

        // 0x80 and 0x40 mark whether the survey list is present or absent; they live only in this
        // pass's copy of the flags.
        if (broadcastInfoFlags != 0) {
            if (broadcastInfo != null) {
                headline = broadcastInfo.headline;
                surveyIds = broadcastInfo.surveyIds;
            } else {
                surveyIds = null;
                headline = null;
            }
            hasSurveyIds = surveyIds != null;
            if (broadcastInfoFlags != 0) {
                if (hasSurveyIds) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            hasSurveyIds = false;
            surveyIds = null;
            headline = null;
        }
        String displayName;
        if ((dirtyFlags & 0x30L) != 0 && userOverview != null) {
            displayName = userOverview.displayName;
        } else {
            displayName = null;
        }
        // Example: surveyIds of [4, 9] sets 0x80 and size 2 gives true; an empty list also sets
        // 0x80 but size 0 gives false; a null list sets only 0x40, so this stays false.
        boolean surveyIdsNotEmpty = (dirtyFlags & 0x80L) != 0
                && (surveyIds != null ? surveyIds.size() : 0) > 0;
        long countFlags = dirtyFlags & 0x28L;
        // Runs for a broadcast info change or full refresh; a null broadcastInfo leaves
        // showSurveyCount false and so picks the newsletter tag.
        if (countFlags != 0) {
            if (hasSurveyIds) {
                showSurveyCount = surveyIdsNotEmpty;
            }
            if (countFlags != 0) {
                dirtyFlags |= showSurveyCount ? 0x200L : 0x100L;
            }
            // survey tag when surveys are attached, newsletter tag otherwise
            countLabel = countText.getResources()
                    .getString(showSurveyCount ? R.string.survey_attached_tag
                    : R.string.newsletter_attached_tag);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingAdapters.setVisible(this.titleView, titleVisible);
        }
        // timeText receives the user's display name and is hidden when that is empty or null.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, displayName);
            BindingAdapters.setVisibleIfNotEmpty(this.timeText, displayName);
        }
        // authorText gets the broadcast headline through two adapters, one setting visibility by
        // emptiness and one setting the text or hiding the view.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setVisibleIfNotEmpty(this.authorText, headline);
            ManagerBroadcastReportFragment.setTextOrHide(this.authorText, headline);
            TextViewBindingAdapter.setText(this.countText, countLabel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapter.setBackground(this.statsLayout, ThemeResources.itemBackground());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // countText's visibility follows selectable, so a label chosen above stays hidden
            // while selectable is false.
            BindingAdapters.setVisible(this.countText, active);
        }
    }
}
