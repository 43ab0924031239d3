/*
 * Base type for every event passed to track; it declares no members.
 */
package app.analytics

abstract class AnalyticsEvent {
}
