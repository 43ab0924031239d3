package app.bindingadapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter that tells its listener when the first or the last row comes into view, so the
 * list can load the page before or after.
 */
public abstract class EndlessScrollAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface LoadMoreListener {
        void onReachedEnd();

        void onReachedStart();
    }

    private LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindRow(holder, position);
        if (loadMoreListener != null) {
            if (position == 0) {
                loadMoreListener.onReachedStart();
            }
            if (position == getItemCount() - 1) {
                loadMoreListener.onReachedEnd();
            }
        }
    }

    protected abstract void bindRow(VH holder, int position);
}
