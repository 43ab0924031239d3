package com.garlevio.android.voicestorm.notification;

import com.garlevio.dsapi.v1.type.DsApiUserOverview;

/**
 * What the app's notifications have in common.
 */
public class Notification {
  /** True for what the community itself sends: no member is named as its sender. */
  public static boolean isSystemSender(DsApiUserOverview sender) {
    return sender == null || sender.userId <= 0;
  }
}
