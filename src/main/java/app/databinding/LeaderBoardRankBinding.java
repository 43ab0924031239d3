/*
 * Binds the leaderboard rank screen. Its one variable, a RankAdapter set as listener, becomes the
 * RecyclerView's adapter. A full rebind also applies the theme background to the my-rank row.
 * Setters and invalidateAll set bits in dirtyFlags and request a rebind; executeBindings snapshots
 * and clears those bits and applies only what they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.leaderboard.LeaderBoardRankFragment;
import com.garlevio.dscore.ui.components.DsTextView;

public class LeaderBoardRankBinding extends LeaderboardFragmentBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Slots 3 and 4 of the five-entry array come from these ids; slots 0 to 2 hold the refresh
     * layout, the my-rank row and the list.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.leaderboard_my_rank_name, 3);
        viewIds.put(R.id.leaderboard_my_rank_last_update, 4);
    }

    /**
     * Bit 0x1 marks a listener change and bit 0x2 a full rebind; -1 sets every bit until
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public LeaderBoardRankBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));

    }

    private LeaderBoardRankBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (DsTextView) bindings[4], (DsTextView) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0]
        );
        this.myRankLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 is the only accepted variable; a value of another type throws ClassCastException
        // at the cast.
        if (39 == variableId) {
            setListener((LeaderBoardRankFragment.RankAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable LeaderBoardRankFragment.RankAdapter Listener) {
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter during this pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeaderBoardRankFragment.RankAdapter listener = this.listener;
        // Only a full rebind sets the background, which is read from utils.ThemeResources at that
        // moment.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.myRankLayout, utils.ThemeResources.getBackgroundDrawable());
        }
        // Example: setListener after the first pass leaves flags 0x1. Since 0x1 & 0x2 = 0, the
        // background is skipped, and since 0x1 & 0x3 = 1, the adapter is replaced. A null listener
        // is passed through, removing the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(listener);
        }
    }
}
