/*
 * Wraps the inflated category card layout, whose root is a FrameLayout, and exposes its one
 * required CategoryCardView child. inflate builds the views and then hands the root to bind, which
 * locates that child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.feed.ui.CategoryCardView;

/**
 * The Binding for <code>item_category_card_view.xml</code>
 */
public final class CategoryCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CategoryCardView categoryCardView;

  private CategoryCardBinding(FrameLayout rootView, CategoryCardView categoryCardView) {
    this.rootView = rootView;
    this.categoryCardView = categoryCardView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the card child by id under the given view and casts the view itself to FrameLayout.
   * If the child is missing, it throws a NullPointerException naming the resource id.
   */
  public static CategoryCardBinding bind(View view) {
    CategoryCardView categoryCardView = (CategoryCardView) ViewBindings.findChildViewById(view, R.id.category_card_view);
    if (categoryCardView == null) {
      String missingId = view.getResources().getResourceName(R.id.category_card_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CategoryCardBinding((FrameLayout) view, categoryCardView);
  }

  public static CategoryCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent's layout params still apply, then adds the
    // root by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CategoryCardBinding.bind(root);
  }
}
