/*
 * Lists the recipients of the broadcast named in the intent, with a summary of how many viewed it.
 * onCreate inflates the layout, attaches an adapter over the recipients list and fetches the
 * recipients. postResult hides the progress bar either way, adds the reply to the list, counts the
 * viewers for the subtitle, and then refreshes the adapter. The adapter highlights rows whose
 * recipient has viewed the broadcast.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipient;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipientList;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.BroadcastEndpoint;
import app.bindingadapters.ApiRequestTask;
import app.databinding.ManagerBroadcastReportStatsBinding;
import app.databinding.RecipientItemBindingImpl;
import app.databinding.ItemBroadcastRecipientBinding;

/**
 * Who a broadcast reached: each recipient, marked once they viewed it.
 */
public class ManagerBroadcastReportStatsActivity extends HelperActivity {
  ManagerBroadcastReportStatsBinding binding;
  /**
   * Filled once by the fetch in onCreate and read by the adapter.
   */
  final List<DsApiBroadcastRecipient> recipients = new ArrayList<>();

  @Override
  protected int getTitleResource() {
    return R.string.title_activity_manager_broadcast_report_stats;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ManagerBroadcastReportStatsBinding.inflate(getLayoutInflater(), findViewById(R.id.container), true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(new RecipientAdapter());
    // When the extra is missing, the id defaults to 0.
    final long broadcastId = getIntent().getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0);
    VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
      @Override
      public DsApiResponse<?> request() {
        return VoiceStormApp.getInstance().getDsApi().send(BroadcastEndpoint.INSTANCE.getBroadcastRecipients(broadcastId, 0, 200, null, null, null, null));
      }

      @Override
      public void postResult(boolean success) {
        // Hidden on both outcomes, before the success check.
        binding.progressBar.setVisibility(View.GONE);
        if (!success) {
          // On error, handleApiErrors gets no callback, and the list stays empty.
          handleApiErrors(true, null, null, getResponse().error);
          return;
        }
        // A null recipients list adds nothing, so the summary reads zero of zero.
        if (((DsApiBroadcastRecipientList) getResponse().result).recipients != null) {
          recipients.addAll(((DsApiBroadcastRecipientList) getResponse().result).recipients);
        }
        int viewed = 0;
        // For example, 5 recipients of whom 2 have hasViewed set give a summary formatted with 5
        // and 2.
        for (DsApiBroadcastRecipient recipient : recipients) {
          viewed += recipient.hasViewed ? 1 : 0;
        }
        binding.subtitleText.setText(getString(R.string.broadcast_report_stats_summary, recipients.size(), viewed));
        binding.recyclerView.getAdapter().notifyDataSetChanged();
      }
    });
  }

  private class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(ItemBroadcastRecipientBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
      };
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      // The holder keeps no reference to the binding, so it is recovered from the row's root view.
      RecipientItemBindingImpl item = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
      item.setRecipient(recipients.get(position));
      // A row is highlighted exactly when its recipient has viewed the broadcast.
      item.setHighlighted(recipients.get(position).hasViewed);
      item.executePendingBindings();
    }

    @Override public int getItemCount() {
      return recipients.size();
    }
  }
}
