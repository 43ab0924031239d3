/*
 * Builds one row per offered network from the provider list fetched at creation and the cached
 * channel list, and rebuilds all rows after every reload. Tapping a row with no connected account
 * opens the network's web sign-in in a browser. The return address carries the AddChannel
 * destination, so the callback activity brings the hosting activity back, and its onNewIntent
 * passes the URI to onChannelConnected. Tapping a connected row asks for confirmation, then sends
 * one removal request per account of that network. Ids added and removed pile up in two lists that
 * are written into the activity result after every change, and each connection is also posted on
 * the app event bus.
 */
package com.garlevio.android.voicestorm.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiProviders;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.RegistrationApi;
import api.endpoints.UserEndpoints;
import app.databinding.AddChannelPickerBindingBase;
import app.databinding.ItemAddChannelPickerBinding;
import core.AppConfigAccess;
import session.SessionManager;
import utils.DimensionUtils;

/**
 * The member's social accounts: the community's networks, each with the accounts connected to it.
 * A network not connected opens its sign-in page (the stub server's stand-in), which returns here
 * through the app's callback address with the new channel; a connected one can be disconnected.
 * The channels added and removed go back to the share screen that opened the picker.
 */
public class AddChannelPickerFragment extends ChannelHelperFragment {
    /**
     * Arguments key for the list of provider names the share allows; a null or empty list puts no
     * limit on type.
     */
    private static final String EXTRA_CHANNEL_TYPES = "BUNDLE_CHANNEL_TYPES";

    private AddChannelPickerBindingBase binding;
    /**
     * Provider names from the server; null until getProviders answers.
     */
    private List<String> providers;
    /**
     * The network whose sign-in page was opened last, reported with the id that comes back in
     * onChannelConnected.
     */
    private String connecting;
    /**
     * Ids of channels connected and removed while this screen is open; both lists only grow, so a
     * channel added and then removed appears in both.
     */
    private final List<Long> added = new ArrayList<>();
    private final List<Long> removed = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_channel_picker, container, false);
        binding.setFragment(this);
        binding.setChannelName(argumentsOrEmpty().getString("BUNDLE_SHARE_TYPE"));
        // The channel load starts only from this handler, so the first onDataReady runs with the
        // provider list already in place.
        run(RegistrationApi.INSTANCE.getProviders(null), R.string.add_channel_error, response -> {
            providers = ((DsApiProviders) response.result).providers;
            reloadChannels();
        });
        return binding.getRoot();
    }

    /** The networks offered: those the share may go to, or the one of its share type. */
    private boolean isOffered(String provider) {
        // Both limits must pass. With types [Twitter, Facebook] and no share type, Twitter is
        // offered and LinkedIn is not. With share type Twitter only Twitter is offered, whatever
        // the list holds. Both comparisons are case-sensitive, unlike the channel matching in
        // onDataReady.
        List<String> types = argumentsOrEmpty().getStringArrayList(EXTRA_CHANNEL_TYPES);
        String shareType = argumentsOrEmpty().getString("BUNDLE_SHARE_TYPE");
        return (types == null || types.isEmpty() || types.contains(provider)) && (shareType == null || shareType.equals(provider));
    }

    @Override
    protected void onDataReady() {
        // Rows are rebuilt from scratch on each load, so the list matches the latest channel
        // cache.
        binding.addChannelPickerList.removeAllViews();
        // With a null post, getUserChannels returns the whole cache for the current member,
        // unfiltered.
        List<DsApiUserChannel> channels = ChannelTaskFragment.getUserChannels(null, false, null);
        for (final String provider : providers) {
            if (!isOffered(provider)) {
                continue;
            }
            final List<DsApiUserChannel> connected = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (DsApiUserChannel channel : channels) {
                // Providers match ignoring case; an account without a name is listed under the
                // network's name.
                if (provider.equalsIgnoreCase(channel.provider)) {
                    connected.add(channel);
                    names.add(channel.name == null ? provider : channel.name);
                }
            }
            ItemAddChannelPickerBinding row = ItemAddChannelPickerBinding.inflate(getLayoutInflater(), binding.addChannelPickerList, false);
            // The icon is in colour only when at least one account is connected, and grey
            // otherwise.
            row.imageView.setImageResource(ChannelHelper.getIconResource(requireContext(), provider, !connected.isEmpty()));
            row.titleView.setText(provider);
            // An unconnected row invites a connection; a connected one lists its account names,
            // for example "Work, Personal".
            row.subtitleView.setText(connected.isEmpty() ? getString(R.string.add_channel_connect) : TextUtils.join(", ", names));
            row.getRoot().setOnClickListener(v -> {
                // The action depends on the state captured when the row was built: connect when no
                // account was connected, otherwise offer to disconnect every listed account.
                if (connected.isEmpty()) {
                    connect(provider);
                } else {
                    disconnect(provider, connected);
                }
            });
            binding.addChannelPickerList.addView(row.getRoot());
        }
    }

    /** Opens the network's sign-in page; it returns to this screen (onChannelConnected). */
    private void connect(String provider) {
        connecting = provider;
        // The return address is the app's callback URI tagged with the AddChannel destination.
        // VoiceStormCallbackActivity then reopens AddChannelActivity on top, and its onNewIntent
        // forwards the URI here.
        Uri returnUrl = VoiceStormCallbackActivity.addActivityTypeToUri(
                Uri.parse(VoiceStormCallbackActivity.APP_URI), ActivityNavigator.ActivityDestination.AddChannel);
        // Uri.Builder encodes each query value, so the whole return URI travels intact inside the
        // returnUrl parameter.
        Uri page = Uri.parse(AppConfigAccess.getInstance().getBaseUrlForNonApiCall() + "/Channel/Connect").buildUpon()
                .appendQueryParameter("provider", provider)
                .appendQueryParameter("token", SessionManager.getInstance().getAuthToken())
                .appendQueryParameter("returnUrl", returnUrl.toString())
                .build();
        // ACTION_VIEW hands the page to a browser; this screen continues only when the callback
        // URI comes back.
        startActivity(new Intent(Intent.ACTION_VIEW, page));
    }

    /** The sign-in page's return: the channel it connected, told to the screens waiting for one. */
    public void onChannelConnected(Uri uri) {
        // A missing URI, or one without userChannelId, changes nothing.
        String id = uri == null ? null : uri.getQueryParameter("userChannelId");
        if (id != null) {
            added.add(Long.parseLong(id));
            // The activity result is rewritten with the complete lists each time.
            setResult();
            reloadChannels();
            // The event names the method onAddChannel, with added true, the network that was
            // connecting and the new id.
            VoiceStormApp.getInstance().getEventBus().post(new Callback("onAddChannel").withArgs(true, connecting, Long.parseLong(id)));
        }
    }

    private void disconnect(String provider, final List<DsApiUserChannel> channels) {
        new AlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.add_channel_disconnect_confirm, provider))
                .setPositiveButton(R.string.add_channel_disconnect, (dialog, which) -> {
                    // Each account gets its own removal request, and each success records its id,
                    // updates the result and reloads, so removing two accounts causes two reloads.
                    for (final DsApiUserChannel channel : channels) {
                        run(UserEndpoints.INSTANCE.removeChannel(SessionManager.getInstance().getUserId(), channel.userChannelId,
                                null, DsApiEnums.UserActivitySourceEnum.Android), R.string.add_channel_error, response -> {
                            removed.add(channel.userChannelId);
                            setResult();
                            reloadChannels();
                        });
                    }
                })
                .setNegativeButton(R.string.profile_edit_cancel, null)
                .show();
    }

    /**
     * Replaces the activity's result with both complete lists, so whichever change came last, the
     * share screen receives every id added and removed.
     */
    private void setResult() {
        requireActivity().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("BUNDLE_CHANNELS_ADDED", DimensionUtils.toArray(added))
                .putExtra("BUNDLE_CHANNELS_REMOVED", DimensionUtils.toArray(removed)));
    }
}
