/*
 * Shows a member's ranks and point balance above all leaderboards, each listed as its name
 * followed by its users. load runs two requests in order on the app's task executor: first the
 * member's rankings, then the leaderboard list. On success it fills the header and RankAdapter.
 * The binding is shared with those callbacks and nulled when the view goes, so a late answer is
 * dropped.
 */
package com.garlevio.android.voicestorm.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;
import com.garlevio.dsapi.v1.type.DsApiLeaderboard;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardList;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardRanking;
import com.garlevio.dsapi.v1.type.DsApiLeaderboardUser;
import com.garlevio.dsapi.v1.type.DsApiUserLeaderboards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.endpoints.LeaderboardApi;
import api.endpoints.UserEndpoints;
import app.bindingadapters.ApiRequestTask;
import app.databinding.LeaderboardFragmentBinding;
import app.databinding.LeaderboardUserBindingImpl;
import leaderboard.LeaderboardAvatarHelper;

/**
 * The member's own ranks above every leaderboard of the community, each listing its members by
 * rank. Pull to refresh reads them again.
 */
public class LeaderBoardRankFragment extends HelperFragment {
    public static final String TAG = "LeaderBoardRankFragment";

    private LeaderboardFragmentBinding binding;
    private final RankAdapter adapter = new RankAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.setListener(adapter);
        // Pull to refresh runs the same two requests as the first load, and either outcome turns
        // the spinner off.
        binding.refreshLayout.setOnRefreshListener(this::load);
        load();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Nulled so that callbacks arriving after the view is gone find no binding and return
        // instead of touching dead views.
        binding = null;
        super.onDestroyView();
    }

    private void load() {
        // The member id comes from the fragment arguments, which LeaderboardActivity fills from
        // its intent extras.
        long userId = argumentsOrEmpty().getLong("com.garlevio.android.voicestorm.UserId");
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            private DsApiUserLeaderboards rankings;

            @Override
            public DsApiResponse<?> request() {
                // The rankings are kept for onSuccess. When they come back without a result, their
                // own response is returned and the leaderboard list is not asked for. Otherwise
                // the list's response becomes the task's response, which onSuccess reads.
                DsApiResponse<DsApiUserLeaderboards> own = VoiceStormApp.getInstance().getDsApi().send(UserEndpoints.INSTANCE.getRankings(userId));
                rankings = own.result;
                return own.result == null ? own : VoiceStormApp.getInstance().getDsApi().send(LeaderboardApi.INSTANCE.listLeaderboards());
            }

            @Override
            public void onSuccess() {
                // The request may finish after onDestroyView; the null binding then means nothing
                // is shown.
                if (binding == null) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
                List<String> ranks = new ArrayList<>();
                // One line per ranking, joined with line breaks, and a null list leaves the text
                // empty. For example, two rankings give two lines, each with its board name and
                // rank.
                for (DsApiLeaderboardRanking ranking : rankings.leaderboards == null ? Collections.<DsApiLeaderboardRanking>emptyList() : rankings.leaderboards) {
                    ranks.add(getString(R.string.leaderboard_my_rank, ranking.name, ranking.rank));
                }
                binding.myRankName.setText(android.text.TextUtils.join("\n", ranks));
                binding.myRankLastUpdate.setText(getString(R.string.user_points, rankings.pointBalance));
                adapter.show(((DsApiLeaderboardList) getResponse().result).leaderboards);
            }

            @Override
            public void onFailure() {
                if (binding != null) {
                    binding.refreshLayout.setRefreshing(false);
                    // The spinner goes off first, then the error goes to the shared error
                    // handling; the error is null when no response came back at all.
                    handleApiErrors(true, null, null, getResponse() == null ? null : getResponse().error);
                }
            }
        });
    }

    /** Each leaderboard's name, then its members in rank order. */
    public static class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One flat list in which a String is a board's name heading and any other entry is a
         * DsApiLeaderboardUser. For example, board A with two users and board B with none gives
         * [A, user, user, B], four rows.
         */
        private final List<Object> rows = new ArrayList<>();
        /**
         * Profile pictures keyed by user id, each a single "profile" image built from the user's
         * profileImageUrl and read by LeaderboardAvatarHelper when a user row binds.
         */
        private final Map<Long, Map<String, DsApiImageInfo>> avatars = new HashMap<>();

        void show(List<DsApiLeaderboard> leaderboards) {
            rows.clear();
            for (DsApiLeaderboard leaderboard : leaderboards == null ? Collections.<DsApiLeaderboard>emptyList() : leaderboards) {
                rows.add(leaderboard.name);
                for (DsApiLeaderboardUser user : leaderboard.users == null ? Collections.<DsApiLeaderboardUser>emptyList() : leaderboard.users) {
                    rows.add(user);
                    // Users with no profile user or no image URL get no avatar entry.
                    if (user.user != null && user.user.profileImageUrl != null) {
                        DsApiImageInfo image = new DsApiImageInfo();
                        image.url = user.user.profileImageUrl;
                        avatars.put(user.user.id, Collections.singletonMap("profile", image));
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks a name heading and 1 a user row; onCreateViewHolder picks the layout by
            // this value.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // User rows are inflated through data binding so that onBindViewHolder can fetch the
            // binding back from the view. The name layout is used as a plain TextView.
            View view = viewType == 0
                    ? inflater.inflate(R.layout.item_leaderboard_name, parent, false)
                    : DataBindingUtil.inflate(inflater, R.layout.item_leaderboard_user, parent, false).getRoot();
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            LeaderboardUserBindingImpl binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setUser((DsApiLeaderboardUser) row);
            binding.setAvatarHelper(new LeaderboardAvatarHelper(avatars));
            // Applies the user at once, so a recycled row does not briefly show the previous user.
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
