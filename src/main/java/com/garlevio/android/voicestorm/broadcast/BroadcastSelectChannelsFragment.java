/*
 * Lets the user pick the delivery channels for a broadcast, then confirm it, optionally schedule
 * it, and send it. The broadcast parameters arrive as a Parceler-wrapped argument, survive
 * recreation through onSaveInstanceState, and feed a five-row switch list whose rows match
 * notificationChannels by index. The send menu item opens a confirmation dialog, and
 * onDialogButtonPressed routes its buttons by request code to an immediate send, a schedule-date
 * dialog, or navigation home after success. doSendBroadcast writes the switch states back into
 * postParams and hands them to BroadcastComposeTaskFragment, whose result comes back through
 * onSendBroadcast.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import core.AppConfigAccess;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.GenericDialogFragment;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.activity.ScheduledOptionsDialogFragment;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import account.FcmPrefs;

import app.bindingadapters.BundleBuilder;

import org.parceler.Parcels;

import utils.DateFormatter;
import utils.DimensionUtils;

public class BroadcastSelectChannelsFragment extends HelperFragment implements GenericDialogFragment.DialogCallback {
  /**
   * Both keys are prefixed with the class name so they stay distinct from keys other fragments
   * store in the same bundles.
   */
  private static final String SAVED_PARAMS_KEY = BroadcastSelectChannelsFragment.class.getName() + ".BUNDLE_POST_BROADCAST_PARAMS";
  private static final String REQUEST_CODE_KEY = BroadcastSelectChannelsFragment.class.getName() + ".REQUEST_CODE";

  public static BroadcastSelectChannelsFragment newInstance(final BroadcastComposeHelper.PostBroadcastParams postParams) {
    final BroadcastSelectChannelsFragment fragment = new BroadcastSelectChannelsFragment();
    final Bundle args = BundleBuilder.create().putParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS, Parcels.wrap(postParams)).build();
    fragment.setArguments(args);
    return fragment;
  }

  BroadcastComposeHelper.PostBroadcastParams postParams;
  /**
   * There is one row per channel, indexed like postParams.notificationChannels: 0 in-app, 1 email,
   * 2 mobile, 3 Messenger, 4 SMS.
   */
  ChannelItem[] channelItems;
  /**
   * Switch states are mirrored by row index. Only entries 1 and 2 are loaded from and saved to
   * preferences, so the email and mobile choices carry over to the next broadcast.
   */
  private boolean[] prefChecked;

  RecyclerView channelsList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state is preferred over the arguments so that the possibly modified postParams
    // survives recreation.
    if (savedInstanceState == null) {
      final Bundle args = argumentsOrEmpty();
      final Parcelable parcelBroadcast = args.getParcelable(BroadcastComposeHelper.ARG_POST_BROADCAST_PARAMS);
      postParams = (BroadcastComposeHelper.PostBroadcastParams) Parcels.unwrap(parcelBroadcast);
    } else {
      Parcelable postBroadcastParamsParcelable = savedInstanceState.getParcelable(SAVED_PARAMS_KEY);
      postParams = (BroadcastComposeHelper.PostBroadcastParams) Parcels.unwrap(postBroadcastParamsParcelable);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    getActivity().setTitle(R.string.title_fragment_broadcast_select_channels);
    final View view = inflater.inflate(R.layout.fragment_broadcast_select_channels, container, false);
    channelsList = (RecyclerView) view.findViewById(R.id.broadcast_channels);
    setHasOptionsMenu(true);

    // The array length follows notificationChannels, and the code below fills indices 0 to 4, so
    // the params must carry at least five channel slots.
    channelItems = new ChannelItem[postParams.notificationChannels.length];
    // The in-app row is shown with its switch disabled, so the user cannot change what the params
    // carried.
    channelItems[0] = new ChannelItem()
            .setLabelRes(R.string.broadcast_select_channel_in_app)
            .setEnabled(false)
            .setChecked(postParams.notificationChannels[0]);

    // Index 0, 3 and 4 start false and change only through the switch listener.
    prefChecked = new boolean[5];
    prefChecked[1] = FcmPrefs.getBoolean(getContext(), "pref124");
    prefChecked[2] = FcmPrefs.getBoolean(getContext(), "pref125");

    // Email and mobile start from the remembered preferences rather than from postParams. A row
    // hidden by the app config keeps its state but is sent as null.
    channelItems[1] = new ChannelItem()
            .setLabelRes(R.string.broadcast_select_channel_email)
            .setVisibility(AppConfigAccess.getInstance().getConfig().enableEmailFeatures  ? View.VISIBLE : View.GONE)
            .setChecked(prefChecked[1]);

    channelItems[2] = new ChannelItem()
            .setLabelRes(R.string.broadcast_select_channel_mobile)
            .setVisibility(AppConfigAccess.getInstance().getConfig().enableMobileApps ? View.VISIBLE : View.GONE)
            .setChecked(prefChecked[2]);

    // Boolean.TRUE.equals treats a null slot in notificationChannels as unchecked.
    channelItems[3] = new ChannelItem()
            .setLabelRes(R.string.broadcast_select_channel_fb)
            .setVisibility(AppConfigAccess.getInstance().getConfig().facebookMessengerConfig.isEnabled ? View.VISIBLE : View.GONE)
            .setChecked(Boolean.TRUE.equals(postParams.notificationChannels[3]));

    channelItems[4] = new ChannelItem()
            .setLabelRes(R.string.broadcast_select_channel_sms)
            .setVisibility(AppConfigAccess.getInstance().getConfig().enableSms ? View.VISIBLE : View.GONE)
            .setChecked(Boolean.TRUE.equals(postParams.notificationChannels[4]));

    channelsList.setAdapter(new ChannelAdapter());
    return view;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_broadcast_select_channels, menu);
    getHelperActivity().invalidateToolbar();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    Parcelable postBroadcastParamsParcelable = Parcels.wrap(postParams);
    outState.putParcelable(SAVED_PARAMS_KEY, postBroadcastParamsParcelable);
    super.onSaveInstanceState(outState);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == R.id.menu_broadcast_select_channels_send) {
      return onSendClicked();
    }
    return super.onOptionsItemSelected(item);
  }

  private boolean onSendClicked() {
    // The email and mobile choices are saved as soon as Send is pressed, even if the dialog is
    // then cancelled.
    FcmPrefs.putBoolean(getContext(), "pref124", prefChecked[1]);
    FcmPrefs.putBoolean(getContext(), "pref125", prefChecked[2]);


    // This is true when the recipients are only divisions or nothing at all. In that case the
    // message counts divisions instead of recipients, and with no divisions the dialog shows only
    // its title. For example, three divisions and no other recipients give the divisions plural
    // with quantity 3.
    final boolean isRecipientsLight = !postParams.hasMixedRecipients()
                        && !postParams.hasUserRecipients()
                        && !postParams.hasGroupRecipients()
                        && !postParams.hasTagRecipients();

    String msgRecipients = null;
    if (isRecipientsLight) {
      if (postParams.hasDivisions()) {
        msgRecipients = getResources().getQuantityString(R.plurals.broadcast_compose_dialog_send_msg_divisions, postParams.divisionsIds
                .size(), postParams.divisionsIds.size());
      } else {
        msgRecipients = null;
      }
    } else {
      msgRecipients = getResources().getQuantityString(R.plurals.broadcast_compose_dialog_send_msg_recipients, postParams
              .recipientsCount(), postParams.recipientsCount());
    }

    GenericDialogFragment explainSendDialog = GenericDialogFragment
            .newInstance(getString(R.string.broadcast_compose_dialog_send_title), msgRecipients, null);
    explainSendDialog.setPositiveButtonText(getString(R.string.broadcast_compose_dialog_btn_send_now));
    explainSendDialog.setNegativeButtonText(getString(R.string.cancel));
    explainSendDialog.setCancelableValue(true);
    // Scheduling is offered only for non-urgent broadcasts, so an urgent one can only be sent now
    // or cancelled.
    if (!DimensionUtils.stringEquals(postParams.priority, DsApiEnums.UserNotificationPriorityEnum.Urgent.toString())) {
      explainSendDialog.setNeutralButtonText(getString(R.string.broadcast_compose_dialog_btn_schedule));
    }

    explainSendDialog.setDialogCallback(this, this);
    // Request code 5546 lets onDialogButtonPressed tell this confirmation apart from the schedule
    // and success dialogs, which share the same callback.
    explainSendDialog.addArguments(BundleBuilder.create().putInt(REQUEST_CODE_KEY, 5546).build());
    explainSendDialog.show(getFragmentManager(), GenericDialogFragment.FRAGMENT_TAG);

    return true;
  }

  /**
   * This runs after the user confirms or picks a schedule date, and again as the retry callback
   * given to handleApiErrors. Its name is passed as a string to createCallback, so the name and
   * that string must stay in step.
   */
  @CallbackKeep
  private void doSendBroadcast() {
    GenericDialogFragment.newProgressDialog(getActivity(), getString(R.string.broadcast_compose_sending_broadcast), true);
    for (int i = 0; i < channelItems.length; i++) {
      // Rows hidden by configuration become null rather than false. For example, with SMS turned
      // off, notificationChannels[4] is sent as null, while visible rows send their switch state.
      postParams.notificationChannels[i] = channelItems[i].visibility == View.GONE ? null : channelItems[i].checked;
    }
    BroadcastComposeTaskFragment
            .getInstance(getFragmentManager())
            .sendBroadcast(postParams, createCallback("onSendBroadcast"));
  }

  /**
   * The progress dialog is dismissed first. Then either a success dialog appears, or the API error
   * is shown with a retry that calls doSendBroadcast again.
   */
  @CallbackKeep
  public void onSendBroadcast(BroadcastComposeTaskFragment.TaskResult taskResult) {
    GenericDialogFragment.dismissDialog(getFragmentManager());
    if (DsApiUtilities.isSuccess(taskResult.sendResponse)) {
      GenericDialogFragment sendDialog;
      String msg;
      // A null sendDate means the broadcast went out now; otherwise the message shows the
      // formatted scheduled date.
      if (taskResult.params.sendDate == null) {
        msg = getString(R.string.broadcast_compose_send_success);
      } else {
        msg = getString(R.string.broadcast_compose_send_scheduled, DateFormatter.Display.format(getContext(), taskResult.params.sendDate));
      }
      sendDialog = GenericDialogFragment
              .newInstance(null, msg, null);
      sendDialog.setPositiveButtonText(getString(R.string.ok));
      sendDialog.setDialogCallback(this, this);
      sendDialog.addArguments(BundleBuilder.create().putInt(REQUEST_CODE_KEY, 9806).build());
      sendDialog.show(getHelperActivity().getSupportFragmentManager(), GenericDialogFragment.FRAGMENT_TAG);
    } else {
      // Either response may be null, so each error is passed only when its response exists.
      handleApiErrors(true,
              getString(R.string.broadcast_compose_send_error_default),
              createCallback("doSendBroadcast"),
              taskResult.sendResponse != null ? taskResult.sendResponse.error : null,
              taskResult.uploadResponse != null ? taskResult.uploadResponse.error : null
      );
    }
  }

  /**
   * Every dialog button of this fragment is routed by the request code stored in its arguments.
   * Buttons not handled here, such as cancel, do nothing.
   */
  @Override public void onDialogButtonPressed(Bundle args) {
    final int which = args.getInt(GenericDialogFragment.BUTTON_WHICH);
    final int requestCode = args.getInt(REQUEST_CODE_KEY);
    switch (requestCode) {
      case 5546: {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          // Any date left from an earlier scheduling attempt is cleared so that Send now goes out
          // immediately.
          postParams.sendDate = null;
          doSendBroadcast();
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
          ScheduledOptionsDialogFragment scheduledOptionsDialogFragment = new ScheduledOptionsDialogFragment();
          // Request code 3684 brings the chosen date back into this method. The dialog cannot be
          // dismissed by back or by an outside touch, so only its buttons end it.
          Bundle scheduledOptionsArgs = BundleBuilder.create().putInt(REQUEST_CODE_KEY, 3684)
                  .putString(ScheduledOptionsDialogFragment.ARG_PROMPT, getString(R.string.scheduled_options_date_prompt_broadcast)).build();
          scheduledOptionsDialogFragment.setArguments(scheduledOptionsArgs);
          scheduledOptionsDialogFragment.setPositiveButtonText(getString(R.string.broadcast_compose_schedule_dialog_positive_btn));
          scheduledOptionsDialogFragment.setDialogCallback(this, this);
          scheduledOptionsDialogFragment.setCancelableValue(false);
          scheduledOptionsDialogFragment.setCancelableOnTouchValue(false);
          scheduledOptionsDialogFragment.show(getFragmentManager(), ScheduledOptionsDialogFragment.TAG);
        }
      } break;
      case 3684: {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          // The date is read from the dialog's result arguments and stored before sending, which
          // also makes onSendBroadcast show the scheduled message.
          postParams.sendDate = ScheduledOptionsDialogFragment.getScheduledDate(args);
          doSendBroadcast();
        }
      } break;
      case 9806: {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          ActivityNavigator.navigate(getActivity(), ActivityNavigator.ActivityDestination.Home);
          GenericDialogFragment.dismissDialog(getFragmentManager());
        }
      } break;
    }
  }

  static class ChannelItem {
    int labelRes;
    int visibility = View.VISIBLE;
    boolean enabled = true;
    boolean checked = false;

    ChannelItem setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    ChannelItem setChecked(boolean checked) {
      this.checked = checked;
      return this;
    }

    ChannelItem setLabelRes(int labelRes) {
      this.labelRes = labelRes;
      return this;
    }

    ChannelItem setVisibility(int visibility) {
      this.visibility = visibility;
      return this;
    }
  }

  /**
   * Each ChannelItem is bound to an item_switchable row. Every channel keeps its row even when
   * hidden, so adapter positions equal channel indices.
   */
  private class ChannelAdapter extends RecyclerView.Adapter {
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ChannelViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_switchable, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      if (viewHolder instanceof ChannelViewHolder) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        holder.bind(channelItems[position]);
      }
    }

    /**
     * The listener is removed so a recycled holder does not write into the arrays while it is
     * being rebound to another position.
     */
    @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
      if (holder instanceof ChannelViewHolder) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        viewHolder.toggle.setOnCheckedChangeListener(null);
      }
    }

    @Override public int getItemCount() {
      return channelItems.length;
    }

    private class ChannelViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
      TextView labelView;
      SwitchCompat toggle;

      public ChannelViewHolder(View itemView) {
        super(itemView);
        labelView = (TextView) itemView.findViewById(R.id.item_switchable_text);
        toggle = (SwitchCompat) itemView.findViewById(R.id.item_switchable_switch);
      }

      public void bind(ChannelItem channelItem) {
        // Hidden rows get height 0 rather than being removed, which keeps positions aligned with
        // notificationChannels.
        if (channelItem.visibility == View.VISIBLE) {
          itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
          itemView.getLayoutParams().height = 0;
        }
        toggle.setEnabled(channelItem.enabled);
        labelView.setText(getString(channelItem.labelRes));
        // The listener is attached after setChecked so that, on a fresh or recycled holder, the
        // bound state is not reported back as a user change.
        toggle.setChecked(channelItem.checked);
        toggle.setOnCheckedChangeListener(this);
      }

      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both arrays are indexed by adapter position, and prefChecked keeps the choice for
        // onSendClicked to persist.
        channelItems[getAdapterPosition()].checked = isChecked;
        prefChecked[getAdapterPosition()] = isChecked;
      }
    }
  }
}
