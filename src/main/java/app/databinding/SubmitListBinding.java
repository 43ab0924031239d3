/*
 * Looks up the single list of the submit list layout by id and wraps it with its FrameLayout root;
 * inflate creates the view unattached, adds it to the parent only when asked, then hands it to
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooperhealth.pulseplus.dysi.R;

/**
 * The views of fragment_submit_list: one list of the submit screen's choices.
 */
public final class SubmitListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    private SubmitListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubmitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards makes inflate return the
        // layout's own root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_submit_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmitListBinding bind(@NonNull View rootView) {
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.submit_list_recycler);
        if (list == null) {
            // A missing view fails at once, naming the resource, instead of leaving a null field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submit_list_recycler));
        }
        return new SubmitListBinding((FrameLayout) rootView, list);
    }
}
