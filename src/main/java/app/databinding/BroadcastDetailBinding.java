/*
 * Binds a layout whose root is a ScrollView holding one required child, which
 * BroadcastDetailBinding2 binds in turn. inflate builds the view tree and bind looks the child up,
 * failing at once with the missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;

public final class BroadcastDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final BroadcastDetailBinding2 broadcastDetailContent;

  private BroadcastDetailBinding(@NonNull ScrollView root,
      @NonNull BroadcastDetailBinding2 broadcastDetailContent) {
    this.root = root;
    this.broadcastDetailContent = broadcastDetailContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static BroadcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand makes the returned root the layout's own
    // root rather than the parent; attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_view_broadcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the error path below, with
    // id still holding the view id that was not found.
    missingId: {
      id = R.id.broadcast_detail_view;
      View broadcastDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (broadcastDetailContent == null) {
        break missingId;
      }
      BroadcastDetailBinding2 binding_broadcastDetailContent = BroadcastDetailBinding2.bind(broadcastDetailContent);

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new BroadcastDetailBinding((ScrollView) rootView, binding_broadcastDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
