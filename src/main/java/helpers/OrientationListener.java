package helpers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Tells its listener when the device is turned between portrait and landscape, from the sensor,
 * whatever orientation the screen is locked to.
 */
public class OrientationListener extends OrientationEventListener {
    public interface Listener {
        /** {@link Configuration#ORIENTATION_PORTRAIT} or {@link Configuration#ORIENTATION_LANDSCAPE}. */
        void onOrientationChanged(int orientation);
    }

    private final Listener listener;
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    public OrientationListener(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    /** The orientation a requested screen orientation puts the device in; undefined for free ones. */
    public static int toOrientation(int screenOrientation) {
        switch (screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return Configuration.ORIENTATION_LANDSCAPE;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return Configuration.ORIENTATION_PORTRAIT;
            default:
                return Configuration.ORIENTATION_UNDEFINED;
        }
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int current = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        if (current != orientation) {
            orientation = current;
            listener.onOrientationChanged(current);
        }
    }
}
