/*
 * Lists the broadcasts a manager has sent, opens a broadcast's report on tap, and starts composing
 * a new one from the link button. loadBroadcasts runs on every resume and replaces the list with
 * the server's reply, so returning from composing or from a report shows current data. On failure
 * it passes the error to handleApiErrors, with a callback built from its own name.
 * BroadcastAdapter binds each broadcast to a data-bound row whose click calls openReport.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityNavigator;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.BroadcastEndpoint;
import app.bindingadapters.ApiRequestTask;
import app.bindingadapters.BundleBuilder;
import app.databinding.ManagerBroadcastBinding;
import app.databinding.ManagerBroadcastItemBinding;
import utils.AvatarBinder;
import utils.DateFormatter;

/**
 * A manager's sent broadcasts, newest first; one opens its report, and the link starts a new one.
 */
public class ManagerBroadcastFragment extends HelperFragment {
  public static final String TAG = ManagerBroadcastFragment.class.getName() + ".TAG";

  ManagerBroadcastBinding binding;
  final List<DsApiBroadcastInfo> broadcasts = new ArrayList<>();

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ManagerBroadcastBinding.inflate(inflater, container, false);
    binding.setFragment(this);
    binding.setSelectedId(VoiceStormApp.getInstance().getPrimaryColor());
    binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.list.setAdapter(new BroadcastAdapter());
    return binding.getRoot();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloading on each resume refreshes the list after a new broadcast has been composed.
    loadBroadcasts();
  }

  /**
   * createCallback refers to this method by the string "loadBroadcasts", so that string must
   * follow any rename.
   */
  @CallbackKeep
  void loadBroadcasts() {
    // The loading bar stays visible until postResult hides it, on success or failure.
    binding.loadingBar.setVisibility(View.VISIBLE);
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        return VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.listBroadcasts(0, 50));
      }

      @Override
      public void postResult(boolean success) {
        // The reply can arrive after the fragment is detached, and then there is no screen to
        // update.
        if (!isAdded()) {
          return;
        }
        binding.loadingBar.setVisibility(View.GONE);
        if (success) {
          List<DsApiBroadcastInfo> page = ((DsApiBroadcastInfoList) getResponse().result).broadcasts;
          // The list is replaced rather than appended to, so repeated resumes do not duplicate
          // rows. A null page leaves it empty.
          broadcasts.clear();
          if (page != null) {
            broadcasts.addAll(page);
          }
          binding.list.getAdapter().notifyDataSetChanged();
          // binding.container is shown only when there are no broadcasts.
          binding.container.setVisibility(broadcasts.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
          handleApiErrors(true, null, createCallback("loadBroadcasts"), getResponse().error);
        }
      }
    });
  }

  public void onLinkButtonClicked() {
    startActivity(new Intent(getContext(), BroadcastComposeActivity.class));
  }

  void openReport(DsApiBroadcastInfo broadcast) {
    // Passes the id under the BroadcastId key that the report and stats screens read.
    ActivityNavigator.navigate(getContext(), ActivityNavigator.ActivityDestination.ManagerBroadcastReport,
            BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", broadcast.id).build());
  }

  private class BroadcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Inflated without a parent, so full-width, wrap-height layout params are set here
      // explicitly.
      ManagerBroadcastItemBinding item = ManagerBroadcastItemBinding.inflate(LayoutInflater.from(parent.getContext()));
      item.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      return new RecyclerView.ViewHolder(item.getRoot()) {
      };
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      DsApiBroadcastInfo broadcast = broadcasts.get(position);
      // The holder keeps no reference to the binding, so it is recovered from the row's root view.
      ManagerBroadcastItemBinding item = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
      item.setBroadcastFragment(ManagerBroadcastFragment.this);
      item.setBroadcastInfo(broadcast);
      item.setUserOverview(broadcast.senderInfo);
      item.setSubtitle(DateFormatter.formatDate(getContext(), broadcast.sentDate));
      // A row is selectable only when its broadcast has at least one survey id.
      item.setSelectable(broadcast.surveyIds != null && !broadcast.surveyIds.isEmpty());
      // Applies the bound values at once, so the row is laid out with them.
      item.executePendingBindings();
      AvatarBinder.bindAvatar(item.avatarImage, broadcast.senderInfo);
      ManagerBroadcastReportFragment.setPriorityIcon(item.badgeImage, broadcast.getPriority());
      // The listener captures this position's broadcast and is replaced on every bind.
      holder.itemView.setOnClickListener(v -> openReport(broadcast));
    }

    @Override public int getItemCount() {
      return broadcasts.size();
    }
  }
}
