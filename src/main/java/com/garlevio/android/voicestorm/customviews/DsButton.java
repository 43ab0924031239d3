/*
 * A button that can draw an icon and its label centered side by side on its own canvas, and that
 * tints its background with the theme color plus a faded copy for the disabled state. Each
 * constructor reads two styled attributes: boolean index 1 switches the text to the theme color,
 * and drawable index 0 becomes the icon. While an icon is set, setText keeps the label in a field
 * and gives the TextView null text, so onDraw is where the label appears. onFinishInflate copies
 * the background before applyBackgroundTint tints and sets it.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import app.bindingadapters.MediaViewAttrs;
import utils.ThemeResources;

public class DsButton extends AppCompatButton
{
  private Drawable backgroundDrawable;
  /**
   * Holds the text while an icon is set; onDraw measures and draws it.
   */
  CharSequence label;
  private Drawable iconDrawable;

  public DsButton(Context context)
  {
    super(context);
    readAttributes(context, null, 0);
  }

  public DsButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs, 0);
  }

  public DsButton(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  /**
   * Scales the color's own alpha by the theme's disabledAlpha float and rounds it; an opaque color
   * (alpha 255) with disabledAlpha 0.5 gets alpha 128, from 127.5 rounded.
   */
  private static int withDisabledAlpha(Context context, int color)
  {
    TypedValue disabledValue = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, disabledValue, true);
    return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledValue.getFloat()));
  }

  /**
   * Runs after the superclass constructor, which may already have called setText while
   * iconDrawable was still null; calling setText(getText()) again once the icon is known moves
   * that text into label.
   */
  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr)
  {
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, MediaViewAttrs.DS_BUTTON, defStyleAttr, 0);
    if (typedArray.getBoolean(1, false))
      setTextColor(ThemeResources.getThemeColor(this).intValue());
    this.iconDrawable = typedArray.getDrawable(0);
    typedArray.recycle();
    if (this.iconDrawable != null)
      setText(getText());
  }

  /**
   * Disabled views get the color with its alpha scaled by disabledAlpha, enabled views get the
   * color as given.
   */
  public static ColorStateList createDisabledColorStateList(Context context, int mainColorStateSet)
  {
    return ThemeResources.ColorStateListBuilder.create().addState(-android.R.attr.state_enabled, withDisabledAlpha(context, mainColorStateSet)).addState(android.R.attr.state_enabled, mainColorStateSet).build();
  }

  /**
   * Does nothing until onFinishInflate has stored a background copy; DsStateButton overrides it
   * with an empty body.
   */
  protected void applyBackgroundTint()
  {
    if (this.backgroundDrawable != null)
    {
      DrawableCompat.setTintList(this.backgroundDrawable, createDisabledColorStateList(getContext(), ThemeResources.getThemeColor(this).intValue()));
      setBackground(this.backgroundDrawable);
    }
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (this.iconDrawable != null)
    {
      // Draws the icon and the label centered together
      this.iconDrawable.setBounds(0, 0, this.iconDrawable.getIntrinsicWidth(), this.iconDrawable.getIntrinsicHeight());
      Paint paint = getPaint();
      int textWidth = (int)paint.measureText(this.label.toString());
      Paint.FontMetrics fm = paint.getFontMetrics();
      // Ascent is negative, so subtracting it adds the space above the baseline to the space below
      // it.
      float textHeight = fm.bottom - fm.ascent;
      // The leftover width after text, icon and padding is split in half; a 200 px wide view with
      // 100 px of text, a 24 px icon and 8 px padding puts the icon at (200 - 100 - 24 - 8) / 2 =
      // 34.
      int iconLeft = (getWidth() - textWidth - this.iconDrawable.getIntrinsicWidth() - getCompoundDrawablePadding()) / 2;
      int iconTop = (getHeight() - this.iconDrawable.getIntrinsicHeight()) / 2;
      // The canvas stays translated for the rest of this draw, so the text coordinates below are
      // measured from the icon's top-left corner.
      canvas.translate(iconLeft, iconTop);
      this.iconDrawable.draw(canvas);
      float textStart = this.iconDrawable.getBounds().right + getCompoundDrawablePadding();
      float textTop = (getHeight() - textHeight) / 2.0F;
      CharSequence text = this.label;
      canvas.drawText(text, 0, text.length(), textStart, textTop, paint);
    }
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // mutate() and newDrawable() give this view its own background instance, so tinting it does
    // not change a drawable shared with other views from the same resource.
    this.backgroundDrawable = getBackground().mutate().getConstantState().newDrawable();
    applyBackgroundTint();
  }

  public void setText(CharSequence text, TextView.BufferType type)
  {
    // With an icon the label is drawn in onDraw instead of by the TextView
    if (this.iconDrawable != null)
    {
      // TextView gets null, so getText() returns empty text while the label lives only in this
      // field.
      this.label = text;
      super.setText(null, type);
    }
    else
    {
      super.setText(text, type);
    }
  }
}
