package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * How many characters a text may still take before the channel's limit (280 unless set): the
 * count turns red once the text is over it. Shows nothing while no input is attached.
 */
public class TwitterCharProgressView extends AppCompatTextView implements TextWatcher {
    private int charLimit = 280;
    private EditText input;

    public TwitterCharProgressView(Context context) {
        this(context, null);
    }

    public TwitterCharProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCharLimit() {
        return charLimit;
    }

    public void setCharLimit(int charLimit) {
        this.charLimit = charLimit;
        update();
    }

    /** Counts the input's text from now on, in place of any input before. */
    public void attachTo(EditText editText) {
        if (input != null) {
            input.removeTextChangedListener(this);
        }
        input = editText;
        input.addTextChangedListener(this);
        update();
    }

    /** Characters left; below 0 when the text is too long. */
    public int getRemaining() {
        return charLimit - (input == null ? 0 : input.getText().length());
    }

    private void update() {
        if (input == null) {
            return;
        }
        int remaining = getRemaining();
        setText(String.valueOf(remaining));
        setTextColor(remaining < 0 ? Color.RED : Color.GRAY);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
