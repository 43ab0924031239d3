package com.garlevio.android.voicestorm.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view that runs server calls for its screen and delivers each result once
 * it is attached to a screen again.
 */
public class TaskFragment extends HelperFragment {
    private final List<Runnable> pending = new ArrayList<>();

    /** Runs now when attached, else as soon as the fragment is attached. */
    public void runWhenAttached(Runnable action) {
        if (getActivity() != null) {
            action.run();
        } else {
            pending.add(action);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        List<Runnable> actions = new ArrayList<>(pending);
        pending.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }
}
