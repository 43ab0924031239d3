/*
 * Shows a post's creator and posting date through a data binding inflated into this layout. In the
 * layout editor it shows a placeholder label with an icon instead. setDate and setUserOverview
 * push values into the binding, and the static formatDate turns a nullable Date into display text.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.databinding.PostCreatorBindingBase;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import java.util.Date;

import widget.PreviewTextView;

import utils.DateFormatter;

public class CreatorView extends LinearLayout {

  private PostCreatorBindingBase binding;

  public CreatorView(Context _context) {
    this(_context, null, 0);
  }

  public CreatorView(Context _context, AttributeSet _attrs) {
    this(_context, _attrs, 0);
  }

  public CreatorView(Context _context, AttributeSet _attrs, int _defStyleAttr) {
    super(_context, _attrs, _defStyleAttr);
    initViews();
  }

  /**
   * No binding is created in the layout editor, so setDate and setUserOverview must not be called
   * there.
   */
  private void initViews() {
    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    if (!isInEditMode()) {
      binding = PostCreatorBindingBase.inflate(layoutInflater, this, true);
    } else {
      TextView textView = new PreviewTextView(getContext()).create();
      textView.setText(CreatorView.class.getSimpleName());
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setCompoundDrawablePadding(15);
      textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.channel_drupal),
          null, null, null);
      addView(textView);
    }
  }

  /**
   * Formats with the application instance as its context, so no view is needed, and returns an
   * empty string for a null date.
   */
  public static CharSequence formatDate(Date date) {
    CharSequence formattedDate = "";
    if (date != null) {
      formattedDate = DateFormatter.formatTimestamp(VoiceStormApp.instance, date.getTime());
    }
    return formattedDate;
  }

  public void setDate(Date _date) {
    binding.setPostedDate(_date);
  }

  public void setUserOverview(DsApiUserOverview _authors) {
    binding.setUserOverview(_authors);
  }
}
