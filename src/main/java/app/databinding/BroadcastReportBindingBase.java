/*
 * Declares the report screen's views, thirteen plain views plus one nested binding for an included
 * attachment layout, and four variables: the broadcast details, the fragment, a subtitle and the
 * creator. The views are final and are handed over once in the constructor. The variables live in
 * protected fields that receive values through the abstract setters. inflate builds the concrete
 * binding from the report layout with the default binding component, so callers use the views and
 * setters without naming the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.broadcast.ManagerBroadcastReportFragment;
import com.garlevio.android.voicestorm.customviews.DocumentsView;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>fragment_manager_broadcast_report.xml</code>: a sent broadcast's report,
 * its sender, attachment, documents and stats.
 */
public abstract class BroadcastReportBindingBase extends ViewDataBinding {
  public final DsTextView detailsText;

  /**
   * A binding rather than a view, because the attachment comes from an included layout; its own
   * views are reached through this object's fields.
   */
  public final BroadcastAttachmentBinding attachment;

  public final LinearLayout senderLayout;

  public final DsTextView creatorName;

  public final ImageView creatorImage;

  public final DsTextView recipientsText;

  public final LinearLayout reportButton;

  public final DsTextView subtitleText;

  public final ImageView priorityIcon;

  /**
   * Wraps the scrolling content and shows the pull-to-refresh spinner; what a refresh reloads is
   * set by whoever registers its listener.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final NestedScrollView scrollView;

  public final LinearLayout statsContainer;

  public final DocumentsView documentsView;

  public final LinearLayout statsNavigator;

  /**
   * None of the four variable fields is annotated, so each may be null until its setter runs.
   */
  protected DsApiBroadcastDetails broadcastDetails;
  protected ManagerBroadcastReportFragment fragment;
  /**
   * Typed as CharSequence, so styled text such as a Spanned can be passed as the subtitle, not
   * only a String.
   */
  protected CharSequence subtitle;
  protected DsApiUserOverview creator;

  /**
   * Parameters follow the field order; the base constructor runs first, then each view is stored
   * exactly once.
   */
  protected BroadcastReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DsTextView detailsText, BroadcastAttachmentBinding attachment, LinearLayout senderLayout,
      DsTextView creatorName, ImageView creatorImage, DsTextView recipientsText,
      LinearLayout reportButton, DsTextView subtitleText, ImageView priorityIcon,
      SwipeRefreshLayout swipeRefresh, NestedScrollView scrollView, LinearLayout statsContainer,
      DocumentsView documentsView, LinearLayout statsNavigator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsText = detailsText;
    this.attachment = attachment;
    this.senderLayout = senderLayout;
    this.creatorName = creatorName;
    this.creatorImage = creatorImage;
    this.recipientsText = recipientsText;
    this.reportButton = reportButton;
    this.subtitleText = subtitleText;
    this.priorityIcon = priorityIcon;
    this.swipeRefresh = swipeRefresh;
    this.scrollView = scrollView;
    this.statsContainer = statsContainer;
    this.documentsView = documentsView;
    this.statsNavigator = statsNavigator;
  }

  /**
   * All four setters are abstract, and the protected fields above hold what they receive.
   */
  public abstract void setBroadcastDetails(DsApiBroadcastDetails broadcastDetails);

  public abstract void setFragment(ManagerBroadcastReportFragment fragment);

  public abstract void setSubtitle(CharSequence subtitle);

  public abstract void setCreator(DsApiUserOverview creator);

  public static BroadcastReportBindingBase inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The type argument to inflateInternal takes the place of a cast. With attachToRoot true the
    // inflated view is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<BroadcastReportBindingBase>inflateInternal(inflater, R.layout.fragment_manager_broadcast_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
