/*
 * An AppCompatEditText with the two constructors used by code and by layout inflation; it adds no
 * behaviour of its own.
 */
package com.garlevio.android.voicestorm.discussions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The field a member writes a comment in. */
public class RichCommentEditorView extends AppCompatEditText {
    public RichCommentEditorView(Context context) {
        this(context, null);
    }

    public RichCommentEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
