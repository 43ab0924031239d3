/*
 * Makes sure a package component is enabled, writing a new state only when it is not already
 * enabled in effect. An explicit enabled or disabled setting is taken as is. Any other setting is
 * resolved by checking the component's manifest declaration before enabling it.
 */
package app.playcore;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class ComponentEnabler {

    public static void ensureComponentEnabled(PackageManager packageManager, ComponentName componentName, int flags) {
        // State 1 (explicitly enabled) needs nothing and state 2 (explicitly disabled) goes
        // straight to enabling. Any other value, such as the default 0, falls back to the manifest
        // lookup.
        switch (packageManager.getComponentEnabledSetting(componentName)) {
            case 1:
                return;
            case 2:
                break;
            default:
                String className = componentName.getClassName();
                try {
                    // 525 = GET_ACTIVITIES | GET_SERVICES | GET_PROVIDERS | GET_DISABLED_COMPONENTS
                    PackageInfo packageInfo = packageManager.getPackageInfo(componentName.getPackageName(), 525);
                    // Only activities, services and providers are searched, so a component of
                    // another kind stays unfound and is enabled explicitly.
                    ComponentInfo[][] componentInfos = {packageInfo.activities, packageInfo.services, packageInfo.providers};
                    ComponentInfo info = null;
                    int i = 0;
                    while (true) {
                        if (i >= 3) {
                            break;
                        }
                        ComponentInfo[] componentInfoList = componentInfos[i];
                        if (componentInfoList != null) {
                            int i2 = 0;
                            int length = componentInfoList.length;
                            while (true) {
                                if (i2 >= length) {
                                    break;
                                }
                                ComponentInfo componentInfo = componentInfoList[i2];
                                if (componentInfo.name.equals(className)) {
                                    info = componentInfo;
                                    break;
                                }
                                i2++;
                            }
                        }
                        // Stops at the first array holding a match, in the order activities,
                        // services, providers.
                        if (info != null) {
                            break;
                        }
                        i++;
                    }
                    // A component the manifest already enables needs no change. A missing or
                    // manifest-disabled component, or an unknown package caught below, reaches the
                    // enable call.
                    if (info != null && info.isEnabled()) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                break;
        }
        // Sets state 1 (enabled) with flag 1 (don't kill app), so the running process survives the
        // change.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
    }
}
