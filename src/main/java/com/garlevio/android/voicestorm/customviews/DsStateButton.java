/*
 * A button that switches its text color, text, background and icon among parallel per-state
 * arrays, all indexed by the current state. setStates must run first, since each array setter
 * checks its array's length against the states array. setCurrentState then stores the index and
 * pushes that state's entries to the view through applyStateToViews. The inherited background tint
 * is turned off, and inflation clears the minimum heights and all-caps.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import utils.DimensionUtils;

public class DsStateButton extends DsButton
{
  private Integer[] colors;
  /**
   * Index into each per-state array; starts at 0.
   */
  private int currentState;
  private Drawable[] icons;
  private LayerDrawable[] layerDrawables;
  /**
   * Only its length is used, as the required size of every per-state array.
   */
  private int[] states;
  private String[] texts;

  public DsStateButton(Context context)
  {
    super(context);
  }

  public DsStateButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public DsStateButton(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Throws when setStates has not run or when the length differs; with three states, a two-item
   * array fails with a message naming the array class and 3 items.
   */
  public void checkStateArray(Object[] items)
  {
    if (this.states == null)
      throw new RuntimeException("There are no states yet. Make sure you have called setStates(int[] states) first.");
    if (items.length != this.states.length)
      throw new RuntimeException(items.getClass().getSimpleName() + " needs to have " + this.states.length + " items");
  }

  /**
   * Empty so the theme-tinted background copy from DsButton does not replace the per-state
   * backgrounds after inflation.
   */
  protected void applyBackgroundTint()
  {
  }

  /**
   * Each array is applied only when it has been set, and the current state must be a valid index
   * into each of them; the icon branch also reads colors for its tint, so icons need colors set as
   * well.
   */
  protected void applyStateToViews()
  {
    if (this.colors != null)
      setTextColor(this.colors[getCurrentState()].intValue());
    if (this.texts != null)
      setText(this.texts[getCurrentState()]);
    if (this.layerDrawables != null)
      setBackground(this.layerDrawables[getCurrentState()]);
    if (this.icons != null)
    {
      Drawable drawable = this.icons[getCurrentState()];
      // Bounds are 62% of the intrinsic size, truncated; a 48 by 48 icon becomes 29 by 29.
      drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * 0.62D),  (int)(drawable.getIntrinsicHeight() * 0.62D));
      DrawableCompat.setTint(DrawableCompat.wrap(drawable), this.colors[getCurrentState()]);
      // setCompoundDrawables uses the bounds already on the drawable, which is why they are set
      // first.
      setCompoundDrawables(drawable, null, null, null);
      setCompoundDrawablePadding(DimensionUtils.dpToPx(getContext(), 4.0F));
    }
  }

  public int getCurrentState()
  {
    return this.currentState;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Both the TextView and the View minimum heights are zeroed so the button can be as short as
    // its content.
    setMinHeight(0);
    setMinimumHeight(0);
    setAllCaps(false);
  }

  public void setColorForStates(Integer[] stateColors)
  {
    checkStateArray(stateColors);
    this.colors = stateColors;
  }

  public void setCurrentState(int state)
  {
    // Repeating the current state applies it again, so the initial state 0 can be applied
    // directly.
    this.currentState = state;
    applyStateToViews();
  }

  public void setDrawableForStates(LayerDrawable[] stateDrawables)
  {
    checkStateArray(stateDrawables);
    this.layerDrawables = stateDrawables;
  }

  public void setIconForStates(Drawable[] stateIcons)
  {
    checkStateArray(stateIcons);
    this.icons = stateIcons;
  }

  /**
   * The array is neither checked nor copied, and arrays set earlier are not checked again against
   * a new length.
   */
  public void setStates(int[] newStates)
  {
    this.states = newStates;
  }

  public void setTextForStates(String[] stateTexts)
  {
    checkStateArray(stateTexts);
    this.texts = stateTexts;
  }
}
