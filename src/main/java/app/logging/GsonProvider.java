/*
 * Hands out the Gson built by GsonFactory's shared instance, rejecting a null result through
 * ProvisionChecks.
 */
package app.logging;

import com.google.gson.Gson;

import app.checks.ProvisionChecks;
import app.factories.ProviderFactory;

public abstract class GsonProvider implements ProviderFactory {

    public static Gson getGson() {
        return (Gson) ProvisionChecks.ensureNotNull(GsonFactory.instance.createGson());
    }
}
