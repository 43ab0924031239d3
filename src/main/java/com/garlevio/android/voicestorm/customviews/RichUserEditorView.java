package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The field a member types recipients' or mentioned members' names in. */
public class RichUserEditorView extends AppCompatEditText {
    public RichUserEditorView(Context context) {
        this(context, null);
    }

    public RichUserEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
