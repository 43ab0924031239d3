/*
 * Holds an edit field for search text and the list of matching reporting managers; the binding
 * links them to nothing itself, so any filtering from text to list happens outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for fragment_broadcast_reporting_select: a search field over the reporting managers
 * it finds. It declares no variables.
 */
public abstract class BroadcastReportingSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchReportingManager;

  @NonNull
  public final RecyclerView selectSearchedReportingManagers;

  /**
   * Only stores the two views; no value here changes them.
   */
  protected BroadcastReportingSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText searchReportingManager,
      RecyclerView selectSearchedReportingManagers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchReportingManager = searchReportingManager;
    this.selectSearchedReportingManagers = selectSearchedReportingManagers;
  }
}
