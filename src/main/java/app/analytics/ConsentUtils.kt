/*
 * Counts only GRANTED as consent; PENDING and NOT_GRANTED both return false.
 */
package app.analytics

import com.datadog.android.privacy.TrackingConsent

fun TrackingConsent.isGranted(): Boolean {
    return this == TrackingConsent.GRANTED
}
