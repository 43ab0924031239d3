// Stand-in for the Red5 Pro streaming SDK's video view (com.red5pro.streaming.view.R5VideoView),
// which no Maven repository serves here: the live stream layout's video surface, a plain black
// frame (the streaming host can't be reached).
package com.red5pro.streaming.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class R5VideoView extends FrameLayout {
    public R5VideoView(Context context) {
        this(context, null);
    }

    public R5VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
