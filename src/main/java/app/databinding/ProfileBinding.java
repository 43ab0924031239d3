/*
 * Exposes every named view of the profile screen layout as a public final field and declares four
 * bound variables: the editable, loading and following flags plus a ProfilePresenter user. A
 * concrete subclass passes the views into the constructor in its fixed parameter order and
 * implements the abstract setters. Callers get an instance from the static inflate methods and
 * then set the variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.profile.ProfilePresenter;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.DsButton;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>fragment_profile.xml</code>
 */
public abstract class ProfileBinding extends ViewDataBinding {
  public final LinearLayout profileHeader;

  public final LinearLayout bioContainer;

  public final DsTextView bioText;

  public final LinearLayout statsContainer;

  public final DsTextView statsText;

  public final LinearLayout contactContainer;

  public final View divider1;

  public final View divider2;

  public final TableLayout statsTable;

  public final FrameLayout avatarContainer;

  public final LinearLayout badgesContainer;

  public final LinearLayout infoContainer;

  public final DsButton followButton;

  public final LinearLayout linksContainer;

  public final DsButton messageButton;

  public final ImageButton shareButton;

  public final LinearLayout tagsContainer;

  public final TableLayout detailsTable;

  public final ImageButton editButton;

  public final LinearLayout photosContainer;

  public final ImageButton moreButton;

  public final LinearLayout activityContainer;

  public final DsTextView nameText;

  public final NestedScrollView scrollView;

  public final DsTextView locationText;

  public final DsTextView joinedText;

  public final DsTextView titleText;

  public final DsTextView statusText;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * These protected fields hold the values handed to the setters. The booleans default to false
   * and user to null until set.
   */
  protected boolean editable;
  protected ProfilePresenter user;
  protected boolean loading;
  protected boolean following;
  /**
   * Arguments must arrive in exactly this order. Many neighbouring parameters share a type
   * (DsTextView, LinearLayout, ImageButton, TableLayout), so a swapped argument would still
   * compile but point a field at the wrong view. _localFieldCount tells the base class how many
   * observable slots the subclass tracks.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout profileHeader, LinearLayout bioContainer, DsTextView bioText,
      LinearLayout statsContainer, DsTextView statsText, LinearLayout contactContainer,
      View divider1, View divider2, TableLayout statsTable, FrameLayout avatarContainer,
      LinearLayout badgesContainer, LinearLayout infoContainer, DsButton followButton,
      LinearLayout linksContainer, DsButton messageButton, ImageButton shareButton,
      LinearLayout tagsContainer, TableLayout detailsTable, ImageButton editButton,
      LinearLayout photosContainer, ImageButton moreButton, LinearLayout activityContainer,
      DsTextView nameText, NestedScrollView scrollView, DsTextView locationText, DsTextView joinedText,
      DsTextView titleText, DsTextView statusText, SwipeRefreshLayout refreshLayout) {
    // Initialises the base state first, then stores each view once. The fields are final, so the
    // view references stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileHeader = profileHeader;
    this.bioContainer = bioContainer;
    this.bioText = bioText;
    this.statsContainer = statsContainer;
    this.statsText = statsText;
    this.contactContainer = contactContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.statsTable = statsTable;
    this.avatarContainer = avatarContainer;
    this.badgesContainer = badgesContainer;
    this.infoContainer = infoContainer;
    this.followButton = followButton;
    this.linksContainer = linksContainer;
    this.messageButton = messageButton;
    this.shareButton = shareButton;
    this.tagsContainer = tagsContainer;
    this.detailsTable = detailsTable;
    this.editButton = editButton;
    this.photosContainer = photosContainer;
    this.moreButton = moreButton;
    this.activityContainer = activityContainer;
    this.nameText = nameText;
    this.scrollView = scrollView;
    this.locationText = locationText;
    this.joinedText = joinedText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.refreshLayout = refreshLayout;
  }
  /**
   * All four setters are abstract here, so the concrete binding decides how each value is stored
   * and shown in the views.
   */
  public abstract void setEditable(boolean editable);

  public abstract void setUser(ProfilePresenter user);

  public abstract void setLoading(boolean isLoading);

  public abstract void setFollowing(boolean isFollowing);

  /**
   * Behaves the same as inflateWithComponent called with the default binding component.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProfileBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates fragment_profile, attaches it to root only when attachToRoot is
    // true, and returns the binding cast to ProfileBinding.
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }
}
