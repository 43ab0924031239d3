// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served:
// holds the app's one RUM monitor.
package com.datadog.android.rum;

public final class GlobalRum {
    private static RumMonitor monitor;

    private GlobalRum() {
    }

    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = rumMonitor;
        return true;
    }
}
