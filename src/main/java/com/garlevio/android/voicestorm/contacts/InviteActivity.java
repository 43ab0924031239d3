/*
 * Hosts one InviteFragment that stacks the invite actions above a list of the addresses invited
 * from this screen. Inviting by email splits the typed text into addresses and sends them all in
 * one request; only after success are they appended to the in-memory list. Sharing the link first
 * fetches the member's invite link, then opens the share chooser and fires a separate tracking
 * request. Every response handler checks contactsBinding, which is cleared in onDestroyView, so
 * replies that arrive after the view is gone do nothing.
 */
package com.garlevio.android.voicestorm.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HelperActivity;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.android.voicestorm.customviews.AlertDialogBuilder;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiShortenUrl;

import java.util.ArrayList;
import java.util.List;

import api.endpoints.EventTrackingApi;
import api.endpoints.InviteLinkApi;
import api.endpoints.MobileApi;
import app.bindingadapters.ApiRequestTask;
import app.databinding.BaseInviteBinding;
import app.databinding.FragmentInvitedContactsBinding;
import app.databinding.InvitedContactBindingBase;

/**
 * Inviting people to the community: by their email addresses, or by sharing the invite link
 * through the system's share sheet.
 */
public class InviteActivity extends HelperActivity {

    @Override
    protected int getTitleResource() {
        return R.string.profile_community_drawer_item_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after a restore, the fragment manager brings
        // back the existing fragment under TAG.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new InviteFragment(), InviteFragment.TAG)
                    .commit();
        }
    }

    /** The invite page's two actions above the contacts invited from it. */
    public static class InviteFragment extends HelperFragment {
        public static final String TAG = "InviteFragment";

        /**
         * Addresses invited while this fragment instance lives; the list is held only in memory
         * and starts empty with each new instance.
         */
        private final List<Contact> invited = new ArrayList<>();
        /**
         * Null outside the view's lifetime; the request callbacks use it to tell whether the view
         * still exists.
         */
        private FragmentInvitedContactsBinding contactsBinding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A vertical container holds both inflated layouts, with the invite actions on top and
            // the invited list below, each attached as it is inflated.
            LinearLayout page = new LinearLayout(requireContext());
            page.setOrientation(LinearLayout.VERTICAL);
            BaseInviteBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, page, true);
            binding.setFragment(this);
            binding.actionButton.setText(R.string.invite_by_email);
            binding.shareAppLinkLabel.setText(R.string.invite_share_link_label);
            binding.actionText.setText(R.string.invite_share_link);
            contactsBinding = FragmentInvitedContactsBinding.inflate(inflater, page, true);
            contactsBinding.contactsList.setLayoutManager(new LinearLayoutManager(requireContext()));
            // The adapter reads the invited list directly, so an update only needs an append and a
            // notify.
            contactsBinding.contactsList.setAdapter(new ContactAdapter());
            contactsBinding.emptyText.setText(R.string.invite_nobody_yet);
            return page;
        }

        @Override
        public void onDestroyView() {
            // Cleared so that late callbacks see null and return early.
            contactsBinding = null;
            super.onDestroyView();
        }

        /** Asks for the addresses to invite, separated by commas or spaces. */
        public void onActionButtonClick() {
            EditText emails = new EditText(requireContext());
            emails.setHint(R.string.invite_emails_hint);
            // The email input type only shapes the keyboard; the text is split and sent as typed.
            emails.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            new AlertDialogBuilder(requireContext())
                    .setTitle(R.string.invite_by_email)
                    .setView(emails)
                    .setPositiveButton(R.string.invite_send, (dialog, which) -> invite(emails.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }

        private void invite(String text) {
            List<String> emails = new ArrayList<>();
            for (String email : text.split("[,\\s]+")) {
                if (!email.isEmpty()) {
                    emails.add(email);
                }
            }
            // Blank input sends nothing and shows nothing.
            if (emails.isEmpty()) {
                return;
            }
            VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
                @Override
                public DsApiResponse<?> request() {
                    return VoiceStormApp.getInstance().getDsApi().send(MobileApi.INSTANCE.inviteContacts(emails));
                }

                @Override
                public void onSuccess() {
                    // Contacts are appended only while the view exists; a success after it is gone
                    // is not recorded in the list.
                    if (contactsBinding == null) {
                        return;
                    }
                    for (String email : emails) {
                        // The address fills the name line and the info line stays null; an address
                        // invited twice is listed twice.
                        invited.add(new Contact(new SpannableString(email), null));
                    }
                    contactsBinding.contactsList.getAdapter().notifyDataSetChanged();
                    // The first success hides the empty text for good, because the list only
                    // grows.
                    contactsBinding.emptyText.setVisibility(View.GONE);
                }

                @Override
                public void onFailure() {
                    if (contactsBinding != null) {
                        // getResponse may be null here, so its error is passed only when a
                        // response exists.
                        handleApiErrors(true, getString(R.string.invite_error), null, getResponse() == null ? null : getResponse().error);
                    }
                }
            });
        }

        /** Shares the member's invite link through the system's share sheet, and counts the share. */
        public void onActionTextClick() {
            VoiceStormApp.getInstance().getTaskExecutor().execute(new ApiRequestTask() {
                @Override
                public DsApiResponse<?> request() {
                    return VoiceStormApp.getInstance().getDsApi().send(InviteLinkApi.INSTANCE.getInviteLink(null));
                }

                @Override
                public void onSuccess() {
                    if (contactsBinding == null) {
                        return;
                    }
                    // The short URL from the response is put into the share text.
                    String link = ((DsApiShortenUrl) getResponse().result).shortUrl;
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_share_text, link));
                    startActivity(Intent.createChooser(share, getString(R.string.invite_share_link)));
                    // Tracking runs as its own task and its result is ignored; it is sent once the
                    // chooser opens, whether or not anything is then shared.
                    VoiceStormApp.getInstance().getTaskExecutor().execute(() -> VoiceStormApp.getInstance().getDsApi().send(
                            EventTrackingApi.INSTANCE.trackInviteShare(DsApiEnums.UserActivitySourceEnum.Android, DsApiEnums.UserActivityReasonEnum.Organic, null)));
                }

                @Override
                public void onFailure() {
                    if (contactsBinding != null) {
                        handleApiErrors(true, getString(R.string.invite_error), null, getResponse() == null ? null : getResponse().error);
                    }
                }
            });
        }

        private class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflating through DataBindingUtil attaches the binding to the row's root, which
                // getBinding reads back in onBindViewHolder; the empty subclass exists because
                // ViewHolder is abstract.
                return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_invited_contact, parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                InvitedContactBindingBase binding = DataBindingUtil.getBinding(holder.itemView);
                binding.setContact(invited.get(position));
                // Applies the contact at once, so a recycled row does not show the previous
                // contact for a frame.
                binding.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return invited.size();
            }
        }
    }
}
