/*
 * Adds no behavior to AlertDialog.Builder; the constructor passes the context straight through.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's alert dialogs.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
