package com.garlevio.android.voicestorm.activity;

import android.view.View;

/**
 * A callback to a view's method: whatever screen it is delivered to, the method runs on the view.
 */
public class ViewCallback extends Callback {
    private final transient View view;

    public ViewCallback(String methodName, View view) {
        super(methodName);
        this.view = view;
    }

    @Override
    public void invoke(Object target, Object... results) {
        super.invoke(view, results);
    }
}
