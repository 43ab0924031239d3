/*
 * Declares the state and setters for leaderboard user row bindings: a subclass stores rank,
 * progress, user, score and target value in these protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlevio.dsapi.v1.type.DsApiLeaderboardUser;

import leaderboard.LeaderboardAvatarHelper;

public abstract class LeaderboardUserBinding extends ViewDataBinding {
  /**
   * Rank and score are boxed Integers, so they may be null; progress and target value are
   * primitive floats that default to 0.
   */
  protected Integer rank;

  protected float progress;

  protected DsApiLeaderboardUser user;

  protected Integer score;

  protected float targetValue;

  protected LeaderboardAvatarHelper leaderboardRecord;

  protected LeaderboardUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRank(@Nullable Integer rank);

  public abstract void setProgress(float progress);

  public abstract void setUser(@Nullable DsApiLeaderboardUser user);

  public abstract void setScore(@Nullable Integer score);

  public abstract void setTargetValue(float targetValue);
}
