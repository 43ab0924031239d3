package com.garlevio.android.voicestorm.contacts;

import android.text.SpannableString;

/**
 * A contact invited to the community: the name and the info line (email or phone) as shown.
 */
public class Contact {
    public SpannableString nameSpan;
    public SpannableString infoSpan;

    public Contact(SpannableString nameSpan, SpannableString infoSpan) {
        this.nameSpan = nameSpan;
        this.infoSpan = infoSpan;
    }
}
