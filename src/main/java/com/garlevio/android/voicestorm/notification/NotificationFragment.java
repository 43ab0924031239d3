/*
 * Loads the user's notifications on the task executor when the view is created, fills a
 * RecyclerView adapter with them, and shows an empty or error text in place of a list. After a
 * successful load, the ids of notifications in state New are sent to be marked read; if that
 * succeeds, the unread count is fetched again and passed to ActivityHelper. onDestroyView clears
 * the binding, and each result callback checks it first, so a late answer does nothing.
 */
package com.garlevio.android.voicestorm.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.garlevio.dsapi.v1.type.DsApiUserNotifications;

import java.util.ArrayList;
import java.util.List;

import app.bindingadapters.ActivityHelper;
import app.bindingadapters.ApiRequestTask;
import app.databinding.NotificationFragmentBinding;
import app.databinding.NotificationItemBindingBase;
import core.ConversationQueries;

/**
 * The user's notifications. The new ones shown are marked read.
 */
public class NotificationFragment extends HelperFragment {
    public static final String TAG = "NotificationFragment";

    private NotificationFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is stored as the binding's listener variable; the load's success reads it
        // back from there to show the list.
        binding.setListener(new NotificationAdapter());
        load();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void load() {
        binding.progressBar.setVisibility(View.VISIBLE);
        VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
            @Override
            public DsApiResponse<?> request() {
                return ConversationQueries.getNotifications(null, null);
            }

            @Override
            public void onSuccess() {
                // Null when the view was destroyed before the answer came back.
                if (binding == null) {
                    return;
                }
                DsApiUserNotifications result = (DsApiUserNotifications) getResponse().result;
                // A missing list is shown as empty, so the empty text appears instead of a crash.
                List<DsApiUserNotification> list = result.notifications == null ? new ArrayList<>() : result.notifications;
                binding.progressBar.setVisibility(View.GONE);
                binding.getListener().show(list);
                binding.emptyText.setText(R.string.notifications_empty);
                binding.emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                // Called with the list just shown. Those rows keep their unread mark until the
                // next load, because the objects aren't changed here.
                markRead(list);
            }

            @Override
            public void onFailure() {
                if (binding == null) {
                    return;
                }
                binding.progressBar.setVisibility(View.GONE);
                // The empty text doubles as the error message.
                binding.emptyText.setText(R.string.notifications_error);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The new notifications on screen are read now; the unread count is read again. */
    private static void markRead(List<DsApiUserNotification> list) {
        List<Long> ids = new ArrayList<>();
        for (DsApiUserNotification notification : list) {
            if (notification.state == DsApiEnums.UserNotificationState.New) {
                ids.add(notification.id);
            }
        }
        // When nothing on screen is New, no request is made at all.
        if (ids.isEmpty()) {
            return;
        }
        // Runs on the executor. The count is read again only after marking succeeds, and a failure
        // is silent.
        VoiceStormApp.getInstance().getTaskExecutor().execute(() -> {
            if (DsApiUtilities.isSuccess(ConversationQueries.markNotificationsRead(ids))) {
                ActivityHelper.setUnreadCount(ConversationQueries.getNotificationCount(null));
            }
        });
    }

    /** The list's rows; a new notification shows the unread mark. */
    public static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
        private final List<DsApiUserNotification> items = new ArrayList<>();

        /**
         * Replaces the whole content, so a reload never appends to an earlier list.
         */
        void show(List<DsApiUserNotification> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(NotificationItemBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DsApiUserNotification notification = items.get(position);
            holder.binding.notificationTitle.setText(notification.title);
            holder.binding.notificationText.setText(notification.text);
            // INVISIBLE rather than GONE keeps the mark's space, so read and unread rows line up.
            holder.binding.notificationUnreadIndicator.setVisibility(
                    notification.state == DsApiEnums.UserNotificationState.New ? View.VISIBLE : View.INVISIBLE);
            // Applies the row's binding at once, while the row is being bound.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final NotificationItemBindingBase binding;

            Holder(NotificationItemBindingBase binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
