/*
 * Runs each send as a background task that creates a conversation of the current type with the
 * text. The response is published through sent as an Event, which MessageBarFragment observes.
 */
package com.garlevio.android.voicestorm.messaging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.DsApiUtilities;
import com.garlevio.dsapi.v1.type.DsApiEnums;

import core.ConversationQueries;
import utils.Event;

/** Sends a new message: starts a conversation of the screen's type with it. */
public class MessagingViewModel extends ViewModel {
    private final MutableLiveData<Event<DsApiResponse<?>>> sent = new MutableLiveData<>();
    private DsApiEnums.ConversationTypeEnum conversationType;

    public void setConversationType(DsApiEnums.ConversationTypeEnum conversationType) {
        this.conversationType = conversationType;
    }

    public LiveData<Event<DsApiResponse<?>>> getSent() {
        return sent;
    }

    public void send(String text) {
        // Copied before the task runs, so a later setConversationType call doesn't change the type
        // of a send already queued.
        DsApiEnums.ConversationTypeEnum type = conversationType;
        VoiceStormApp.getInstance().getTaskExecutor().execute(() -> {
            DsApiResponse<?> response = ConversationQueries.createConversation(type, text);
            if (DsApiUtilities.isSuccess(response)) {
                // The relay reports the new conversation to the lists.
                ChatRelayManager.getInstance().refresh();
            }
            // postValue is used because this runs on the executor's thread. It is posted for
            // success and failure alike, and on success only after the relay refresh.
            sent.postValue(new Event<>(response));
        });
    }
}
