package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that acts as a button, drawn as a link.
 */
public class LinkButton extends AppCompatTextView {
  public LinkButton(Context context) {
    this(context, null);
  }

  public LinkButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClickable(true);
    setFocusable(true);
  }
}
