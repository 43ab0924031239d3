// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served.
// No analytics back end is reached: what the app hands over is recorded here instead. As the SDK
// documents, events wait while consent is PENDING, go out once it is GRANTED and are dropped when
// it is NOT_GRANTED.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

import java.util.ArrayList;
import java.util.List;

public final class Datadog {
    private static Credentials credentials;
    private static TrackingConsent consent = TrackingConsent.PENDING;
    private static final List<String> batched = new ArrayList<>();
    private static final List<String> sent = new ArrayList<>();

    private Datadog() {
    }

    /** A second call is ignored, as the SDK's is. */
    public static synchronized void initialize(Context context, Credentials credentials, Configuration configuration, TrackingConsent trackingConsent) {
        if (Datadog.credentials != null) {
            return;
        }
        Datadog.credentials = credentials;
        setTrackingConsent(trackingConsent);
    }

    public static synchronized boolean isInitialized() {
        return credentials != null;
    }

    public static synchronized void setTrackingConsent(TrackingConsent trackingConsent) {
        consent = trackingConsent;
        if (consent == TrackingConsent.GRANTED) {
            sent.addAll(batched);
        }
        if (consent != TrackingConsent.PENDING) {
            batched.clear();
        }
    }

    /** Called by the stand-in Logger for each event it is given. */
    public static synchronized void record(String event) {
        if (consent == TrackingConsent.GRANTED) {
            sent.add(event);
        } else if (consent == TrackingConsent.PENDING) {
            batched.add(event);
        }
    }

    /** What would have reached the back end so far. */
    public static synchronized List<String> sentEvents() {
        return new ArrayList<>(sent);
    }

    public static synchronized String environment() {
        return credentials == null ? null : credentials.envName;
    }
}
