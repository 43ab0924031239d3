/*
 * Holds typed views for the leaderboard screen: a row with the user's own rank, name and
 * last-update text, a swipe-to-refresh layout and the rankings RecyclerView. It also holds a
 * listener of the fragment's RankAdapter type, which a subclass stores and binds through
 * setListener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.leaderboard.LeaderBoardRankFragment;
import com.garlevio.dscore.ui.components.DsTextView;

/**
 * The Binding for <code>fragment_leaderboard.xml</code>: the signed-in user's rank above the
 * rankings list.
 */
public abstract class LeaderboardFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout myRankLayout;
    @NonNull
    public final DsTextView myRankLastUpdate;
    @NonNull
    public final DsTextView myRankName;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Nothing in this class assigns it, so it starts as null, and bindings that read it must
     * handle that case.
     */
    @Nullable
    protected LeaderBoardRankFragment.RankAdapter listener;

    protected LeaderboardFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout myRankLayout, DsTextView myRankLastUpdate, DsTextView myRankName,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.myRankLayout = myRankLayout;
        this.myRankLastUpdate = myRankLastUpdate;
        this.myRankName = myRankName;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setListener(@Nullable LeaderBoardRankFragment.RankAdapter listener);
}
