/*
 * Shows a note string in a layout that view binding attaches once the children are inflated.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.databinding.NoteViewBinding;

/**
 * The note the post's creator added for the members.
 */
public class NoteView extends LinearLayout {
    private NoteViewBinding binding;

    public NoteView(Context context) {
        super(context);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The binding is assigned only here, so setNotes works only after inflation has finished.
        binding = NoteViewBinding.bind(this);
    }

    public void setNotes(String notes) {
        binding.notesText.setText(notes);
    }
}
