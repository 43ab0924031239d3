/*
 * A checkbox that gives accessibility services a description through its events instead of through
 * the view. setContentDescription and setContentDescriptionForCheckedState only store two texts,
 * and onInitializeAccessibilityEvent picks one of them each time an event is built. Node info
 * loses its class name and checkable flag, so the box is not announced as something that can be
 * checked.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatCheckBox;

public class DsApiCheckBox
  extends AppCompatCheckBox
{
  private CharSequence checkedDescription;
  private CharSequence defaultDescription;

  public DsApiCheckBox(Context context)
  {
    super(context);
  }

  public DsApiCheckBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public DsApiCheckBox(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Apart from click events, an event gets the checked text when the box is checked and that text
   * was set; otherwise it gets the stored default, which may be null.
   */
  public void onInitializeAccessibilityEvent(AccessibilityEvent event)
  {
    super.onInitializeAccessibilityEvent(event);
    // event type 1 is a click event
    if (event.getEventType() == 1)
      event.setContentDescription(null);
    else if ((isChecked()) && (this.checkedDescription != null))
      event.setContentDescription(this.checkedDescription);
    else
      event.setContentDescription(this.defaultDescription);
  }

  public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
  {
    super.onInitializeAccessibilityNodeInfo(info);
    // With no class name and checkable set to false, services learn neither the widget kind nor a
    // checked state from the node, so the event description carries the meaning.
    info.setClassName(null);
    info.setCheckable(false);
  }

  // Only stores the description; it is applied to accessibility events instead of the view
  public void setContentDescription(CharSequence description)
  {
    this.defaultDescription = description;
  }

  /**
   * Read only while the box is checked; leaving it null makes checked events fall back to the
   * default description.
   */
  public void setContentDescriptionForCheckedState(String description)
  {
    this.checkedDescription = description;
  }
}
