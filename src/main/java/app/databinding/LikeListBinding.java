/*
 * Binds a long like count to a text view, inside a layout that also exposes a FrameLayout
 * container through the parent class. setLikes, or setVariable with id 41, stores the count, sets
 * a dirty bit and requests a rebind. executeBindings later reads the stored count, builds a plural
 * string and passes a has-likes flag to BindingAdapters.setVisible. The dirty bits are shared
 * between the setter and the rebind, and every access is guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cooperhealth.pulseplus.dysi.R;

import app.bindingadapters.BindingAdapters;

public class LikeListBinding extends CommentLikesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.like_list_container, 2);
  }

  // views for binding
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final com.garlevio.dscore.ui.components.DsTextView countText;

  /**
   * Three slots: the root in 0, the count text in 1, which has no id entry, and the container
   * mapped to 2 above.
   */
  public LikeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LikeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText = (com.garlevio.dscore.ui.components.DsTextView) bindings[1];
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the no-variable bit 0x2 is set here. executeBindings tests the mask 0x3, so this
        // bit alone refreshes the text from the current mLikes.
        mDirtyFlags = 0x2L;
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The Object is cast and unboxed to long, so a null value or a boxed type other than Long
    // throws instead of returning false.
    if (41 == variableId) {
      setLikes((long) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLikes(long likes) {
    this.mLikes = likes;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of variable 41 right away; the text itself changes only when
    // executeBindings runs.
    notifyPropertyChanged(41);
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
      // Copies and clears the flags under the lock, so a setLikes that arrives during the update
      // sets a fresh bit and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    long likes = mLikes;
    java.lang.String javaLangStringLikesCount = null;
    boolean hasLikes = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // The count both selects the plural form and fills the format argument; for example, likes
        // 3 selects the quantity for 3 and formats 3. Only the form choice uses the value narrowed
        // to int.
        javaLangStringLikesCount = countText.getResources().getQuantityString(R.plurals.internal_discussions_likes_count, (int) likes, likes);
        // False for zero or negative counts: likes 0 gives false and likes 1 gives true. The
        // result goes to BindingAdapters.setVisible together with the text.
        hasLikes = (likes) > (0L);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, javaLangStringLikesCount);
      BindingAdapters.setVisible(this.countText, hasLikes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): likes
      flag 1 (0x2L): null
    flag mapping end*/
}
