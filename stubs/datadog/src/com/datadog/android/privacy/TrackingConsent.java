// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served:
// the user's consent to tracking.
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
