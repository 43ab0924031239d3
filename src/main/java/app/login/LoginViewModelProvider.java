/*
 * Returns the view-model class name from LoginViewModelNames, checked non-null by ProvisionChecks.
 */
package app.login;

import app.checks.ProvisionChecks;
import app.factories.ProviderFactory;

public abstract class LoginViewModelProvider implements ProviderFactory {

    public static String getLoginViewModel() {
        return (String) ProvisionChecks.ensureNotNull(LoginViewModelNames.getViewModelClassName());
    }
}
