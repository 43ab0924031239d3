/*
 * Sets horizontal offsets for each RecyclerView item: inner sides get half the spacing, so two
 * neighbours add up to one full gap, while the outer side of the first and last item gets zero, or
 * the full spacing when includeEdge is set.
 */
package bindingadapters;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between a horizontal list's items, and before the first and after the last when
 * edges are included.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private boolean includeEdge;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public SpacingDecoration setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // With spacing 10 and no edges, the first item gets 0 left and 5 right and a middle item 5
        // on each side; odd spacing loses a pixel to integer division, as 9 gives 4. A single item
        // is both first and last.
        outRect.left = position == 0 && !includeEdge ? 0 : (position == 0 ? spacing : spacing / 2);
        outRect.right = position == last && !includeEdge ? 0 : (position == last ? spacing : spacing / 2);
    }
}
