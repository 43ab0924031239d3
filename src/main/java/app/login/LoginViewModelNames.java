/*
 * Supplies a fixed, fully qualified view-model class name as a string.
 */
package app.login;

public abstract class LoginViewModelNames {
    public static String getViewModelClassName() {
        return "com.garlevio.android.voicestorm.login.LoginWebViewModel";
    }
}
