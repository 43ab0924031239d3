package com.garlevio.android.voicestorm.leaderboard;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The leaderboard screen's part that its binding (fragment_leaderboard) calls: the rankings'
 * adapter. The screen itself is not in the app (no job opens it).
 */
public final class LeaderBoardRankFragment {
    private LeaderBoardRankFragment() {
    }

    public abstract static class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }
}
