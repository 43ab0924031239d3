/*
 * Looks up the ten views of category_card_view by id and keeps them as public fields. Because the
 * layout is a merge, inflate adds its views straight into the parent and then binds against that
 * parent, so the parent becomes the root that getRoot returns. bind checks each id in turn and
 * stops at the first one missing, throwing a NullPointerException that names that id's resource.
 * The order of the checks therefore decides which missing view is reported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.PrimaryButton;

/**
 * The Binding for <code>category_card_view.xml</code>, a merge layout inflated into its parent.
 */
public final class CategoryCardBinding implements ViewBinding {
  /**
   * This is the parent the merged views were inflated into, not a view of the layout itself.
   */
  @NonNull
  private final ViewGroup rootView;
  @NonNull
  public final ImageView categoryCardBack;
  @NonNull
  public final TextView categoryCardDescription;
  @NonNull
  public final ImageView categoryCardImage;
  @NonNull
  public final LinearLayout categoryCardLayout;
  @NonNull
  public final TextView categoryCardMemberCount;
  @NonNull
  public final TextView categoryCardRequired;
  @NonNull
  public final PrimaryButton categoryCardSubscribe;
  @NonNull
  public final TextView categoryCardTitle;
  @NonNull
  public final TextView categoryCardTitleEmptyImage;
  @NonNull
  public final PrimaryButton categoryCardUnsubscribe;

  private CategoryCardBinding(@NonNull ViewGroup rootView, @NonNull ImageView categoryCardBack,
      @NonNull TextView categoryCardDescription, @NonNull ImageView categoryCardImage,
      @NonNull LinearLayout categoryCardLayout, @NonNull TextView categoryCardMemberCount,
      @NonNull TextView categoryCardRequired, @NonNull PrimaryButton categoryCardSubscribe,
      @NonNull TextView categoryCardTitle, @NonNull TextView categoryCardTitleEmptyImage,
      @NonNull PrimaryButton categoryCardUnsubscribe) {
    this.rootView = rootView;
    this.categoryCardBack = categoryCardBack;
    this.categoryCardDescription = categoryCardDescription;
    this.categoryCardImage = categoryCardImage;
    this.categoryCardLayout = categoryCardLayout;
    this.categoryCardMemberCount = categoryCardMemberCount;
    this.categoryCardRequired = categoryCardRequired;
    this.categoryCardSubscribe = categoryCardSubscribe;
    this.categoryCardTitle = categoryCardTitle;
    this.categoryCardTitleEmptyImage = categoryCardTitleEmptyImage;
    this.categoryCardUnsubscribe = categoryCardUnsubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the parent, which a merge layout requires. The view it
    // returns is the parent, so it is not kept.
    inflater.inflate(R.layout.category_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryCardBinding bind(@NonNull View rootView) {
    // The same id variable is reused for each lookup, so the id that failed can be passed to
    // missing.
    int id = R.id.category_card_back;
    ImageView categoryCardBack = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardBack == null) {
      // missing never returns normally; the return lets each failed check end its branch here.
      return missing(rootView, id);
    }
    id = R.id.category_card_description;
    TextView categoryCardDescription = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardDescription == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_image;
    ImageView categoryCardImage = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardImage == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_layout;
    LinearLayout categoryCardLayout = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardLayout == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_member_count;
    TextView categoryCardMemberCount = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardMemberCount == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_required;
    TextView categoryCardRequired = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardRequired == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_subscribe;
    PrimaryButton categoryCardSubscribe = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardSubscribe == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_title;
    TextView categoryCardTitle = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardTitle == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_title_empty_image;
    TextView categoryCardTitleEmptyImage = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardTitleEmptyImage == null) {
      return missing(rootView, id);
    }
    id = R.id.category_card_unsubscribe;
    PrimaryButton categoryCardUnsubscribe = ViewBindings.findChildViewById(rootView, id);
    if (categoryCardUnsubscribe == null) {
      return missing(rootView, id);
    }
    // Reached only when all ten lookups found a view. The cast needs rootView to be a ViewGroup,
    // which the parent passed through inflate is.
    return new CategoryCardBinding((ViewGroup) rootView, categoryCardBack, categoryCardDescription,
        categoryCardImage, categoryCardLayout, categoryCardMemberCount, categoryCardRequired,
        categoryCardSubscribe, categoryCardTitle, categoryCardTitleEmptyImage, categoryCardUnsubscribe);
  }

  /**
   * Declared to return the binding so callers can write return missing(...), yet every path
   * throws.
   */
  private static CategoryCardBinding missing(View rootView, int id) {
    // getResourceName gives the package:type/name form, so a missing title is reported as
    // package:id/category_card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
