/*
 * Holds the message input and its send controls, and passes the trimmed text to the
 * activity-scoped MessagingViewModel. Typing turns on the send button and icon only when the
 * trimmed text is not blank and input is enabled. send() turns off all three flags. The view
 * model's sent event then turns input back on, and either clears the text or turns sending back on
 * so the same text can be sent again.
 */
package com.garlevio.android.voicestorm.messaging;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModelProvider;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.HelperFragment;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.google.android.material.snackbar.Snackbar;

import app.databinding.MessageBarBinding;
import util.ApiErrorHelper;

/** The bar to write a message and send it. */
public class MessageBarFragment extends HelperFragment {
    /**
     * Observable flags read by the layout, which reaches them through setFragment(this).
     */
    public final ObservableBoolean messageInputEnabled = new ObservableBoolean(true);
    public final ObservableInt sendIconVisibility = new ObservableInt(View.GONE);
    public final ObservableBoolean sendButtonEnabled = new ObservableBoolean(false);
    public final ObservableBoolean sendIconEnabled = new ObservableBoolean(false);

    private MessageBarBinding binding;
    private MessagingViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.message_bar, container, false);
        binding.setFragment(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: "  " trims to length 0 and leaves both
                // send controls off. While a send is in flight messageInputEnabled is false, so
                // edits don't turn the controls back on.
                boolean hasText = s.toString().trim().length() > 0;
                sendButtonEnabled.set(hasText && messageInputEnabled.get());
                sendIconEnabled.set(hasText && messageInputEnabled.get());
            }
        });
        // Scoped to the activity, so this instance is shared with the activity's other fragments
        // that ask for the same class.
        viewModel = new ViewModelProvider(requireActivity()).get(MessagingViewModel.class);
        viewModel.getSent().observe(getViewLifecycleOwner(), event -> {
            DsApiResponse<?> response = event.getContent();
            if (response == null) {
                return;
            }
            // Input comes back on for both outcomes. On success, clearing the text runs
            // afterTextChanged with empty text, which keeps the send controls off. On failure the
            // text stays and the controls come back on.
            messageInputEnabled.set(true);
            if (DsApiUtilities.isSuccess(response)) {
                binding.messageInput.setText("");
                Snackbar.make(binding.getRoot(), R.string.message_sent, Snackbar.LENGTH_SHORT).show();
            } else {
                sendButtonEnabled.set(true);
                sendIconEnabled.set(true);
                Snackbar.make(binding.getRoot(), ApiErrorHelper.getErrorMessage(response.error, getString(R.string.messages_error)), Snackbar.LENGTH_LONG).show();
            }
        });
        return binding.getRoot();
    }

    public void onSendButtonClick(View view) {
        send();
    }

    public void onSendIconClick(View view) {
        send();
    }

    /**
     * Both click handlers end here. Blank text is dropped without turning anything off; otherwise
     * the controls stay off until the view model's sent event arrives.
     */
    private void send() {
        String text = String.valueOf(binding.messageInput.getText()).trim();
        if (text.isEmpty()) {
            return;
        }
        messageInputEnabled.set(false);
        sendButtonEnabled.set(false);
        sendIconEnabled.set(false);
        viewModel.send(text);
    }
}
