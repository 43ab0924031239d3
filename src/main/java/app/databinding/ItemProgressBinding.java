/*
 * Plain view binding for a progress row. inflate builds the layout, and bind looks up the spinner
 * and the text by id under the root and keeps them with the root as final fields. No observing or
 * rebinding is involved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>item_progress.xml</code>: a feed row with a spinner and its text.
 */
public final class ItemProgressBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final DsTextView progressText;

  private ItemProgressBinding(LinearLayout rootView, ProgressBar progressBar, DsTextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProgressBinding bind(View view) {
    // The root must be a LinearLayout or the cast throws. An id that is not found is passed on as
    // null without a check.
    return new ItemProgressBinding((LinearLayout) view, view.findViewById(R.id.progress_bar), view.findViewById(R.id.progress_text));
  }

  public static ItemProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root layout params from
    // parent; the view is added only below, when asked.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
