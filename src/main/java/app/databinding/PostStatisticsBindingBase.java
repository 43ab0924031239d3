package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiPostStatistics;

/**
 * Base binding for view_post_statistics: a post's share, click, reaction and impression counts.
 * The subclass implements setStatistics.
 */
public abstract class PostStatisticsBindingBase extends ViewDataBinding {
  protected DsApiPostStatistics statistics;

  protected PostStatisticsBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStatistics(@Nullable DsApiPostStatistics statistics);
}
