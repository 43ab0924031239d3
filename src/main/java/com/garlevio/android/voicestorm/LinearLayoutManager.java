/*
 * Extends RecyclerView's LinearLayoutManager, passing orientation and reverse layout straight to
 * it with nothing added.
 */
package com.garlevio.android.voicestorm;

import android.content.Context;

/** The app's lists' layout manager. */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
