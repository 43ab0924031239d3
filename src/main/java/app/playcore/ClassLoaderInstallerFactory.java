/*
 * Chooses the class-loader installer matching the running Android API level.
 */
package app.playcore;

import android.os.Build;

public abstract class ClassLoaderInstallerFactory {
    public static ClassLoaderInstaller createInstaller() {
        // API 23 to 26 each map to their own installer. API 27 gets one only on a final release,
        // because a preview build (nonzero PREVIEW_SDK_INT) leaves the switch. Every other level,
        // below 23 or above 27, gets LegacyClassLoaderInstaller.
        switch(Build.VERSION.SDK_INT) {
            case 23:
                return new Api23ClassLoaderInstaller();
            case 24:
                return new Api24ClassLoaderInstaller();
            case 25:
                return new Api25ClassLoaderInstaller();
            case 26:
                return new Api26ClassLoaderInstaller();
            case 27:
                if (Build.VERSION.PREVIEW_SDK_INT == 0) {
                    return new Api27ClassLoaderInstaller();
                }
        }
        return new LegacyClassLoaderInstaller();
    }
}
