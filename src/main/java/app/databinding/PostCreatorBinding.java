/*
 * Binds a post's creator header (avatar, user name and posted date) from two variables, a posted
 * date and a user overview. The layout has several root views, so the binding is built from a View
 * array, and all four slots are found through binding tags. Setters record bits 0x1 and 0x2, and
 * invalidateAll records 0x4. executeBindings recomputes the date text under mask 0x5 and the user
 * views under mask 0x6.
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

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.customviews.CreatorView;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Date;
import java.util.Map;

import util.AppUtils;

public class PostCreatorBinding extends PostCreatorBindingBase {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdToIndex = null;

  private long dirtyFlags = -1L;

  private final LinearLayout container;
  /**
   * mapBindings scans every root and fills four slots; with no id map, each slot must come from a
   * binding tag in the layout.
   */
  public PostCreatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4,
        includedLayouts, viewIdToIndex));
  }

  private PostCreatorBinding(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] becomes the base root, while setRootTag below links every root to this binding.
    super(bindingComponent, roots[0], 0, (com.garlevio.dscore.ui.components.DsTextView) bindings[3],
        (android.widget.ImageView) bindings[0],
        (com.garlevio.dscore.ui.components.DsTextView) bindings[2]
    );
    this.postedDateText.setTag(null);
    this.avatarImage.setTag(null);
    this.userNameText.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[1];
    this.container.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    if (18 == variableId) {
      setPostedDate((java.util.Date) variable);
    }
    else if (72 == variableId) {
      setUserOverview((com.garlevio.dsapi.v1.type.DsApiUserOverview) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPostedDate(@Nullable java.util.Date PostedDate) {
    this.postedDate = PostedDate;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setUserOverview(@Nullable com.garlevio.dsapi.v1.type.DsApiUserOverview UserOverview) {
    this.userOverview = UserOverview;
    synchronized(this) {
      dirtyFlags |= 0x2L;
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
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    Date postedDate = this.postedDate;
    DsApiUserOverview userOverview = this.userOverview;
    Map<String, DsApiImageInfo> profilePictureImages = null;
    String displayName = null;
    boolean postedDateVisible;
    String postedDateString;
    if ((dirtyFlags & 0x5L) != 0) {
      // The posted text is built even for a null date; the view then stays hidden, because
      // visibility follows postedDate != null.
      CharSequence formattedDate = CreatorView.formatDate(postedDate);
      postedDateVisible = postedDate != null;
      postedDateString = postedDateText.getResources().getString(R.string.post_view_posted_date, formattedDate);
    } else {
      postedDateString = null;
      postedDateVisible = false;
    }
    // With a null overview, userId stays 0 and the images stay null, which hides the avatar and
    // passes no pictures to setAvatarImage.
    long userId = 0;
    boolean hasProfilePictureImages = false;
    // Mask 0x6 (user overview or full invalidation) guards every user-derived value; after only
    // setPostedDate (0x1) this block and the avatar updates are skipped.
    if ((dirtyFlags & 0x6L) != 0) {
      if (userOverview != null) {
        userId = userOverview.userId;
        profilePictureImages = userOverview.profilePictureImages;
        displayName = userOverview.displayName;
      }
      hasProfilePictureImages = profilePictureImages != null;
      // marks which side of the avatar visibility condition is evaluated
      if (hasProfilePictureImages) {
        dirtyFlags |= 0x10L;
      }
      else {
        dirtyFlags |= 0x8L;
      }
    }

    // the avatar is shown when there are profile pictures or a known user id
    boolean avatarVisible = (dirtyFlags & 0x6L) != 0
        && (hasProfilePictureImages || ((dirtyFlags & 0x8L) != 0 && userId != 0));
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.postedDateText, postedDateString);
      AppUtils.setVisibleOrGone(this.postedDateText, postedDateVisible);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Example: an overview with no profile images and userId 42 sets marker 0x8, so
      // avatarVisible is true and setAvatarImage gets null images with that id; a null overview
      // gives userId 0 and the avatar is hidden.
      AppUtils.setVisibleOrGone(this.avatarImage, avatarVisible);
      AppUtils.setAvatarImage(this.avatarImage, profilePictureImages, "drawable/ic_user", null, userId, false, "circle", 0);
      // The user name is hidden when the display name has no text, including when the overview is
      // null.
      TextViewBindingAdapter.setText(this.userNameText, displayName);
      AppUtils.setVisibleIfHasText(this.userNameText, displayName);
    }
  }
}
