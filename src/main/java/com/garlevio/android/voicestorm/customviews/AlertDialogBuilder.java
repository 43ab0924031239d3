package com.garlevio.android.voicestorm.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialogs, in the theme of the screen that shows them.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
