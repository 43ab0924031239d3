// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served:
// a logger whose entries the stand-in Datadog records (level, message and attributes).
package com.datadog.android.log;

import com.datadog.android.Datadog;

import java.util.Map;

public class Logger {
    Logger() {
    }

    public void i(String message) {
        Datadog.record("I " + message);
    }

    public void e(String message, Throwable throwable, Map<String, ?> attributes) {
        Datadog.record("E " + message + (attributes == null || attributes.isEmpty() ? "" : " " + attributes));
    }

    public static class Builder {
        public Builder setNetworkInfoEnabled(boolean enabled) {
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            return this;
        }

        public Builder setDatadogLogsEnabled(boolean enabled) {
            return this;
        }

        public Builder setBundleWithRumEnabled(boolean enabled) {
            return this;
        }

        public Logger build() {
            return new Logger();
        }
    }
}
