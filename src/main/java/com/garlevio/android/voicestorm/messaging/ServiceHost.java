package com.garlevio.android.voicestorm.messaging;

import android.os.Handler;
import android.os.Looper;

import com.garlevio.dsapi.v1.DsApiResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat relay's side of the messaging screens: tells them, on the main thread, what happened
 * to a conversation and which requests failed.
 */
public class ServiceHost {
    /** A conversation the relay had not reported before. */
    public static final int RESULT_CREATED = 0;
    /** A conversation that changed: hidden, shown, refreshed or updated. */
    public static final int RESULT_UPDATED = 6;

    public interface ServiceCallback {
        void onRequestError(int reqId, DsApiResponse error, Object response);

        void onConversationEvent(int requestId, int resultCode, Object conv, Object data);
    }

    private final List<ServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addCallback(ServiceCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ServiceCallback callback) {
        callbacks.remove(callback);
    }

    void postError(int reqId, DsApiResponse<?> error, Object data) {
        main.post(() -> {
            for (ServiceCallback callback : callbacks) {
                callback.onRequestError(reqId, error, data);
            }
        });
    }

    void postEvent(int reqId, int resultCode, Object conversation, Object data) {
        main.post(() -> {
            for (ServiceCallback callback : callbacks) {
                callback.onConversationEvent(reqId, resultCode, conversation, data);
            }
        });
    }
}
