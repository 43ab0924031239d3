// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served:
// the real-user-monitoring monitor.
package com.datadog.android.rum;

public class RumMonitor {
    public static class Builder {
        public RumMonitor build() {
            return new RumMonitor();
        }
    }
}
