package com.garlevio.android.voicestorm.channel;

import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.activity.TaskFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;
import com.garlevio.dsapi.v1.type.DsApiUserChannels;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import api.endpoints.UserEndpoints;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.DiscussionPermissions;
import session.SessionManager;

/**
 * Loads the member's connected channels and keeps them for the screens that share to them.
 */
public class ChannelTaskFragment extends TaskFragment {
    public static final String FRAGMENT_TAG = ChannelTaskFragment.class.getName() + ".FRAGMENT_TAG";

    // The channels belong to the application run and the member they were loaded for.
    private static VoiceStormApp loadedApp;
    private static long loadedUserId;
    private static List<DsApiUserChannel> userChannels;

    public static ChannelTaskFragment getInstance(FragmentManager fm) {
        ChannelTaskFragment taskFragment = (ChannelTaskFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (taskFragment == null) {
            taskFragment = new ChannelTaskFragment();
            taskFragment.setRetainInstance(true);
            fm.beginTransaction().add(taskFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return taskFragment;
    }

    /** Loads the channels afresh; the callback gets the response. */
    public void loadChannels(final Callback callback) {
        final long userId = SessionManager.getInstance().getUserId();
        VoiceStormApp.instance.getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return VoiceStormApp.instance.getDsApi().send(UserEndpoints.INSTANCE.getChannels(userId));
            }

            @Override
            public void postResult(boolean success) {
                if (success) {
                    setUserChannels(userId, ((DsApiUserChannels) getResponse().result).channels);
                }
                runWhenAttached(() -> callback.invoke(getActivity(), getResponse()));
            }
        });
    }

    private static synchronized void setUserChannels(long userId, List<DsApiUserChannel> channels) {
        loadedApp = VoiceStormApp.instance;
        loadedUserId = userId;
        userChannels = channels == null ? new ArrayList<>() : channels;
    }

    private static synchronized List<DsApiUserChannel> cachedChannels() {
        if (loadedApp != VoiceStormApp.instance || loadedUserId != SessionManager.getInstance().getUserId()) {
            return null;
        }
        return userChannels;
    }

    /**
     * The member's channels this post can go to: for a reaction those of the post's own network,
     * for a share of one type those of that type, else all the post's channel types allow. Null
     * while none are loaded.
     */
    public static List<DsApiUserChannel> getUserChannels(DsApiPost post, boolean isReaction, String shareType) {
        List<DsApiUserChannel> channels = cachedChannels();
        if (channels == null || post == null) {
            return channels;
        }
        List<DsApiUserChannel> result = new ArrayList<>();
        String postProvider = DiscussionPermissions.getChannelTypeName(post.provider);
        for (DsApiUserChannel channel : channels) {
            if (isReaction) {
                if (!postProvider.equalsIgnoreCase(channel.provider)) {
                    continue;
                }
            } else if (shareType != null) {
                if (!shareType.equalsIgnoreCase(channel.provider)) {
                    continue;
                }
            } else if (hasChannelFilter(post) && !matchesChannelType(post, channel.provider)) {
                continue;
            }
            result.add(channel);
        }
        return result;
    }

    /** The channels a share starts with: those that need no new sign-in. */
    public static List<DsApiUserChannel> filterChannels(List<DsApiUserChannel> channels) {
        List<DsApiUserChannel> result = new ArrayList<>();
        if (channels != null) {
            for (DsApiUserChannel channel : channels) {
                if (channel.getStatus() != DsApiEnums.UserChannelStatusEnum.AuthRequired) {
                    result.add(channel);
                }
            }
        }
        return result;
    }

    /** The channel types the post may go to: its own network's for a reaction. */
    public static ArrayList<String> getChannelTypes(DsApiPost post, boolean isReaction) {
        ArrayList<String> types = new ArrayList<>();
        if (isReaction) {
            types.add(DiscussionPermissions.getChannelTypeName(post.provider));
        } else if (hasChannelFilter(post)) {
            types.addAll(post.channelTypes);
        }
        return types;
    }

    /** True when the post names the channel types it may be shared to. */
    public static boolean hasChannelFilter(DsApiPost post) {
        return post.channelTypes != null && !post.channelTypes.isEmpty();
    }

    public static boolean matchesChannelType(DsApiPost post, String channelType) {
        for (String type : post.channelTypes) {
            if (type.equalsIgnoreCase(channelType)) {
                return true;
            }
        }
        return false;
    }

    public static Set<DsApiUserChannel> toChannelSet(List<DsApiUserChannel> channels) {
        return new LinkedHashSet<>(channels);
    }
}
