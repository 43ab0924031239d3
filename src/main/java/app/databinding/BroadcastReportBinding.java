/*
 * Binds a broadcast report screen from four variables: broadcast details, the hosting report
 * fragment, a subtitle and the creator. Each setter stores its value, marks a bit in dirtyFlags
 * and requests a rebind. executeBindings later takes a snapshot of those bits, clears them under
 * the object lock and updates only the views whose inputs changed. It derives the recipient text,
 * priority icon, headline and message through helpers on the fragment. Two click listeners reach
 * the fragment through _internalCallbackOnClick, reading the current fields at click time. Without
 * a fragment, the clicks do nothing and the recipient text is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.BroadcastReportClickListener;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportFragment;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipients;
import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

import java.util.List;

import util.AppUtils;

public class BroadcastReportBinding extends BroadcastReportBindingBase implements BroadcastReportClickListener.CallbackHandler {

  /**
   * No included layouts are registered, so slot 10 arrives as a plain View and the constructor
   * binds it to BroadcastAttachmentBinding itself.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to slots 10–16 of the 17-slot bindings array; slots 0–9 are the views with
   * binding expressions, which mapBindings finds through their binding tags.
   */
  private static final SparseIntArray viewIdToIndex = new SparseIntArray();

  static {
    viewIdToIndex.put(R.id.broadcast_attachment, 10);
    viewIdToIndex.put(R.id.broadcast_report_scroll, 11);
    viewIdToIndex.put(R.id.broadcast_creator_container, 12);
    viewIdToIndex.put(R.id.broadcast_creator_image, 13);
    viewIdToIndex.put(R.id.documents_view, 14);
    viewIdToIndex.put(R.id.broadcast_stats, 15);
    viewIdToIndex.put(R.id.stats_navigator, 16);
  }

  /**
   * Pending-change bits: 0x1 broadcastDetails, 0x2 fragment, 0x4 subtitle, 0x8 creator, 0x10 full
   * invalidation; 0x20 and 0x40 are set only on the local copy inside executeBindings. It starts
   * at -1 until the constructor's invalidateAll replaces it with 0x10.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout container;
  private final DsTextView headlineText;
  private final DsTextView messageText;
  /**
   * Listener for detailsText, source id 1; mCallback2 serves reportButton with source id 2, and
   * both call _internalCallbackOnClick with their id.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  /**
   * mapBindings walks the root once and fills 17 slots by id and by binding tag; the private
   * constructor then unpacks them by index.
   */
  public BroadcastReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
        includedLayouts, viewIdToIndex));
  }

  private BroadcastReportBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order must match the base constructor's parameters; slot 10 is bound only when that
    // view exists, so the attachment binding may be null.
    super(bindingComponent, root, 0, (com.garlevio.dscore.ui.components.DsTextView) bindings[8],
        bindings[10] != null ? BroadcastAttachmentBinding.bind((android.view.View) bindings[10]) : null,
        (android.widget.LinearLayout) bindings[12],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[7],
        (android.widget.ImageView) bindings[13],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[3],
        (android.widget.LinearLayout) bindings[9],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[4],
        (android.widget.ImageView) bindings[2],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0],
        (androidx.core.widget.NestedScrollView) bindings[11],
        (android.widget.LinearLayout) bindings[15],
        (com.garlevio.android.voicestorm.customviews.DocumentsView) bindings[14],
        (android.widget.LinearLayout) bindings[16]
    );
    // Clears the layout's binding tag from each view that has an expression, leaving the view tag
    // free after the lookup.
    this.detailsText.setTag(null);
    this.subtitleText.setTag(null);
    this.creatorName.setTag(null);
    this.reportButton.setTag(null);
    this.recipientsText.setTag(null);
    this.priorityIcon.setTag(null);
    this.swipeRefresh.setTag(null);
    // container, headlineText and messageText are not passed to the base constructor, so this
    // class keeps them in its own fields.
    this.container = (android.widget.LinearLayout) bindings[1];
    this.container.setTag(null);
    this.headlineText = (com.garlevio.dscore.ui.components.DsTextView) bindings[5];
    this.headlineText.setTag(null);
    this.messageText = (com.garlevio.dscore.ui.components.DsTextView) bindings[6];
    this.messageText.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view.
    setRootTag(root);
    mCallback1 = new BroadcastReportClickListener(this, 1);
    mCallback2 = new BroadcastReportClickListener(this, 2);
    // Sets bit 0x10 so the first executeBindings writes every view, including the click listeners,
    // which are attached only on that bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone passes every mask test in executeBindings, since
        // each of 0x11, 0x12, 0x13, 0x14 and 0x18 includes it.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (19 == variableId) {
      setBroadcastDetails((com.garlevio.dsapi.v1.type.DsApiBroadcastDetails) variable);
    }
    else if (29 == variableId) {
      setFragment((com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportFragment) variable);
    }
    else if (18 == variableId) {
      setSubtitle((java.lang.CharSequence) variable);
    }
    else if (72 == variableId) {
      setCreator((com.garlevio.dsapi.v1.type.DsApiUserOverview) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setBroadcastDetails(@Nullable com.garlevio.dsapi.v1.type.DsApiBroadcastDetails BroadcastDetails) {
    // The field is stored before bit 0x1 is set, so a rebind that sees the bit also sees the new
    // value; notifyPropertyChanged informs observers and requestRebind schedules executeBindings.
    this.broadcastDetails = BroadcastDetails;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportFragment Fragment) {
    // Bit 0x2 recomputes the recipient text (mask 0x13) and the refresh listener (mask 0x12), but
    // not the headline, message or priority.
    this.fragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable java.lang.CharSequence Subtitle) {
    // Bit 0x4 affects only the subtitle text and its visibility.
    this.subtitle = Subtitle;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setCreator(@Nullable com.garlevio.dsapi.v1.type.DsApiUserOverview Creator) {
    // Bit 0x8 affects only the creator name view.
    this.creator = Creator;
    synchronized(this) {
      dirtyFlags |= 0x8L;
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
    // The bits are copied and zeroed under the lock, so a setter that runs during this pass sets a
    // fresh bit and causes another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Each field is read into a local once, so every view in this pass uses one consistent set of
    // values.
    DsApiBroadcastDetails broadcastDetails = this.broadcastDetails;
    ManagerBroadcastReportFragment fragment = this.fragment;
    CharSequence subtitle = this.subtitle;
    DsApiUserOverview creator = this.creator;
    boolean broadcastDetailsDivisionsNotNull;
    DsApiUserOverview orgHierarchyManager;
    String recipientSummary;
    DsApiEnums.UserNotificationPriorityEnum broadcastDetailsPriority;
    String formattedMessage;
    String formattedHeadline;
    // Mask 0x13 (details, fragment or full) guards the recipient summary, which depends on both.
    // For example, after only setFragment the bits are 0x2: this block runs, but the inner 0x11
    // parts are skipped.
    if ((dirtyFlags & 0x13L) != 0) {
        List<DsApiDivision> broadcastDetailsDivisions;
        DsApiBroadcastRecipients broadcastDetailsRecipients;
        if (broadcastDetails != null) {
            broadcastDetailsDivisions = broadcastDetails.divisions;
            broadcastDetailsRecipients = broadcastDetails.recipients;
        }
        else {
            broadcastDetailsRecipients = null;
            broadcastDetailsDivisions = null;
        }
        // Whether divisions exist only matters when details changed (0x11), because
        // recipientsVisible is used only under that mask.
        if ((dirtyFlags & 0x11L) != 0) {
            broadcastDetailsDivisionsNotNull = broadcastDetailsDivisions != null;
            // marks which side of the recipients visibility condition is evaluated
            if (broadcastDetailsDivisionsNotNull) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        else {
            broadcastDetailsDivisionsNotNull = false;
        }
        DsApiEnums.OrganizationalSearchTypeEnum broadcastDetailsRecipientsOrgHierarchyType;
        // A null details or recipients object leaves the manager and hierarchy type null, and they
        // are passed on to the fragment unchanged.
        if (broadcastDetailsRecipients != null) {
            orgHierarchyManager = broadcastDetailsRecipients.orgHierarchyManager;
            broadcastDetailsRecipientsOrgHierarchyType = broadcastDetailsRecipients.getOrgHierarchyType();
        }
        else {
            broadcastDetailsRecipientsOrgHierarchyType = null;
            orgHierarchyManager = null;
        }
        String managerDisplayName = orgHierarchyManager != null ? orgHierarchyManager.displayName : null;
        // The fragment builds the summary from the divisions, the manager's display name and the
        // hierarchy type; with no fragment the summary is null and the recipients text is set to
        // null.
        recipientSummary = fragment != null
            ? fragment.buildRecipientSummary(broadcastDetailsDivisions, managerDisplayName, broadcastDetailsRecipientsOrgHierarchyType)
            : null;
        // Headline, message and priority depend only on the details, so they are derived under
        // 0x11; formatText is applied even when the source string is null.
        if ((dirtyFlags & 0x11L) != 0) {
            String broadcastDetailsCustomMessage;
            String broadcastDetailsHeadline;
            if (broadcastDetails != null) {
                broadcastDetailsCustomMessage = broadcastDetails.customMessage;
                broadcastDetailsHeadline = broadcastDetails.headline;
                broadcastDetailsPriority = broadcastDetails.getPriority();
            }
            else {
                broadcastDetailsPriority = null;
                broadcastDetailsCustomMessage = null;
                broadcastDetailsHeadline = null;
            }
            formattedMessage = ManagerBroadcastReportFragment.formatText(broadcastDetailsCustomMessage);
            formattedHeadline = ManagerBroadcastReportFragment.formatText(broadcastDetailsHeadline);
        }
        else {
            broadcastDetailsPriority = null;
            formattedMessage = null;
            formattedHeadline = null;
        }
    }
    else {
        broadcastDetailsDivisionsNotNull = false;
        broadcastDetailsPriority = null;
        recipientSummary = null;
        orgHierarchyManager = null;
        formattedMessage = null;
        formattedHeadline = null;
    }
    // True only when the subtitle changed in this pass and is non-null; it is applied only under
    // the same 0x14 mask below.
    boolean subtitleVisible = (dirtyFlags & 0x14L) != 0 && subtitle != null;
    String creatorDisplayName;
    // The creator name is read only when the creator changed (0x18); a null creator gives a null
    // name, which hides the view below.
    if ((dirtyFlags & 0x18L) != 0 && creator != null) {
        creatorDisplayName = creator.displayName;
    }
    else {
        creatorDisplayName = null;
    }
    // recipients are shown for divisions or an org hierarchy manager
    boolean recipientsVisible = (dirtyFlags & 0x11L) != 0
        && (broadcastDetailsDivisionsNotNull || ((dirtyFlags & 0x20L) != 0 && orgHierarchyManager != null));
    // Listeners are attached only on full invalidation (0x10); they read fields at click time, so
    // later setter calls need not reattach them.
    if ((dirtyFlags & 0x10L) != 0) {
        this.detailsText.setOnClickListener(mCallback1);
        this.reportButton.setOnClickListener(mCallback2);
    }
    // Subtitle text and visibility are updated together, so a null subtitle clears the text and
    // hides the view.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        AppUtils.setVisibleOrGone(this.subtitleText, subtitleVisible);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.creatorName, creatorDisplayName);
        AppUtils.setVisibleIfHasText(this.creatorName, creatorDisplayName);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        // Example: details whose divisions list is non-null, even empty, show the recipients; with
        // divisions null, they show only if recipients.orgHierarchyManager is non-null.
        AppUtils.setVisibleOrGone(this.recipientsText, recipientsVisible);
        ManagerBroadcastReportFragment.setPriorityIcon(this.priorityIcon, broadcastDetailsPriority);
        // Each text goes through setTextOrHide and then setVisibleIfHasText, so the visibility
        // from setVisibleIfHasText is applied last.
        ManagerBroadcastReportFragment.setTextOrHide(this.headlineText, formattedHeadline);
        AppUtils.setVisibleIfHasText(this.headlineText, formattedHeadline);
        ManagerBroadcastReportFragment.setTextOrHide(this.messageText, formattedMessage);
        AppUtils.setVisibleIfHasText(this.messageText, formattedMessage);
    }
    // The recipients text is set again whenever the details or the fragment change.
    if ((dirtyFlags & 0x13L) != 0) {
        TextViewBindingAdapter.setText(this.recipientsText, recipientSummary);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // The fragment itself is the pull-to-refresh listener, so it is replaced whenever the
        // fragment changes.
        this.swipeRefresh.setOnRefreshListener(fragment);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    switch(sourceId) {
      case 1: {
        ManagerBroadcastReportFragment fragment = this.fragment;
        DsApiBroadcastDetails broadcastDetails = this.broadcastDetails;
        if (fragment != null) {
            fragment.bindDocuments(broadcastDetails);
        }
        break;
      }
      case 2: {
        ManagerBroadcastReportFragment fragment1 = this.fragment;
        if (fragment1 != null) {
            fragment1.openStats();
        }
        break;
      }
    }
  }
}
