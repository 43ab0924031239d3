/*
 * Holds the views of a see-all row so that subclasses and callers reach the container, button and
 * title by field. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores the three views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dscore.ui.components.DsTextView;

/**
 * Base binding for item_see_all: a title and a see-all button. It declares no variables.
 */
public abstract class SeeAllBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button seeAll;

  @NonNull
  public final DsTextView title;

  protected SeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button seeAll, DsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.seeAll = seeAll;
    this.title = title;
  }
}
