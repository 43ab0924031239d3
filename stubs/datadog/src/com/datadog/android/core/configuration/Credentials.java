// Stand-in for the Datadog Android SDK (v1), whose version the app was written for is not served:
// the client token, environment, variant and RUM application the SDK reports under.
package com.datadog.android.core.configuration;

public class Credentials {
    public final String clientToken;
    public final String envName;
    public final String variant;
    public final String rumApplicationId;

    public Credentials(String clientToken, String envName, String variant, String rumApplicationId) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.variant = variant;
        this.rumApplicationId = rumApplicationId;
    }
}
