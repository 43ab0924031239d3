/*
 * Loads the channel cache on creation. Once it is loaded, builds one check-box row per channel the
 * post allows and pre-checks those whose ids came in the arguments. The rows list and the channels
 * list stay index-aligned, which is how save turns checked rows back into channel ids. Saving runs
 * one request on the task executor. Only a success sets the result and closes the activity; a
 * failure shows an error and leaves the picker open.
 */
package com.garlevio.android.voicestorm.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.UserEndpoints;
import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import app.databinding.ChannelItemBinding;
import app.databinding.FragmentChannelsBinding;
import session.SessionManager;
import utils.DimensionUtils;

/**
 * The channel picker: the member's channels the post may go to, each with a check box. Saving
 * keeps the checked ones as the member's default channels and returns their ids to the share
 * screen (BUNDLE_SELECTED_CHANNEL_IDS).
 */
public class ChannelsFragment extends ChannelHelperFragment {
    /**
     * The same key carries the preselected ids in the arguments and the chosen ids in the result.
     */
    private static final String EXTRA_SELECTED_IDS = "BUNDLE_SELECTED_CHANNEL_IDS";

    private FragmentChannelsBinding binding;
    /**
     * Row i shows channels.get(i); onDataReady resets both lists together.
     */
    private final List<ChannelItemBinding> rows = new ArrayList<>();
    /**
     * Starts empty, so saving before the first load sends an empty list.
     */
    private List<DsApiUserChannel> channels = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChannelsBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // onDataReady follows once the load succeeds; until then the list stays empty.
        reloadChannels();
        return binding.getRoot();
    }

    @Override
    protected void onDataReady() {
        Bundle args = argumentsOrEmpty();
        long[] selected = args.getLongArray(EXTRA_SELECTED_IDS);
        // Any reaction type in the arguments makes this a reaction, which limits the channels to
        // the post's own network.
        boolean isReaction = HelperFragment.getEnum(DsApiEnums.ProviderReactionTypeEnum.class, args, "com.garlevio.android.voicestorm.ReactionType") != null;
        // When the post lookup gives null, getUserChannels returns every cached channel instead of
        // filtering.
        channels = ChannelTaskFragment.getUserChannels(
                ActivityHelper.getPostById(args.getString("com.garlevio.android.voicestorm.PostId")), isReaction, null);
        binding.listLayout.removeAllViews();
        rows.clear();
        for (DsApiUserChannel channel : channels) {
            final ChannelItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_channel, binding.listLayout, false);
            row.setChannel(channel);
            row.setFragment(this);
            // The position is the row's index, which matches the channel's index in channels.
            row.setPosition(rows.size());
            row.channelName.setText(channel.provider);
            row.channelUser.setText(channel.name);
            // With selected ids {5, 9}, channels 5 and 9 start checked and the rest start
            // unchecked; with no ids, nothing is checked.
            row.channelCheck.setChecked(selected != null && DimensionUtils.toList(selected).contains(channel.userChannelId));
            // Tapping anywhere on the row flips its check box.
            row.getRoot().setOnClickListener(v -> row.channelCheck.toggle());
            rows.add(row);
            binding.listLayout.addView(row.getRoot());
        }
        // The empty text appears only when no channel passes the filter.
        binding.emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the current state of the select-all box to every row, so the same box both checks and
     * clears all rows.
     */
    public void selectAll() {
        for (ChannelItemBinding row : rows) {
            row.channelCheck.setChecked(binding.selectAll.isChecked());
        }
    }

    /** Keeps the checked channels as the member's defaults and hands them to the share screen. */
    public void save() {
        final List<Long> ids = new ArrayList<>();
        // Relies on rows and channels being index-aligned to map checks back to ids.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).channelCheck.isChecked()) {
                ids.add(channels.get(i).userChannelId);
            }
        }
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                // The checked ids are sent as the member's default sharing channels, even when
                // none are checked.
                return VoiceStormApp.getInstance().getDsApi().send(UserEndpoints.INSTANCE.setDefaultSharingChannels(userId, new ArrayList<Object>(ids)));
            }

            @Override
            public void onSuccess() {
                // The response can arrive after the fragment has left its activity, so both
                // branches check isAdded first.
                if (isAdded()) {
                    // The share screen gets the ids only after the server has accepted them.
                    requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_IDS, DimensionUtils.toArray(ids)));
                    requireActivity().finish();
                }
            }

            @Override
            public void onFailure() {
                if (isAdded()) {
                    handleApiErrors(true, getString(R.string.channels_save_error), null, getResponse().error);
                }
            }
        });
    }
}
