/*
 * Reads each setting directly from the debug_settings preferences on every get. Each write goes
 * through apply before notifyPropertyChanged is called with that setting's field id. The three
 * action methods all go through toggle, which flips one stored boolean.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.BaseObservable;

import java.util.Objects;

/**
 * The debug screen's settings: a text and three switches, kept in the app's preferences. Each
 * change is reported under the id the screen's binding observes.
 */
public class SettingsViewModel extends BaseObservable {
    /**
     * If one of these numbers no longer matches the binding's id, that bound view will not refresh
     * after the change.
     */
    private static final int INPUT_TEXT = 5;
    private static final int DEBUG_ENABLED = 4;
    private static final int SECOND_TOGGLE = 21;
    private static final int THIRD_TOGGLE = 27;

    private final SharedPreferences prefs;

    public SettingsViewModel(Context context) {
        prefs = context.getSharedPreferences("debug_settings", Context.MODE_PRIVATE);
    }

    public String getInputText() {
        return prefs.getString("input_text", null);
    }

    public void setInputText(String text) {
        // Writes and notifies only on a real change. Objects.equals treats two nulls as equal, so
        // clearing an empty text does nothing.
        if (!Objects.equals(text, getInputText())) {
            prefs.edit().putString("input_text", text).apply();
            notifyPropertyChanged(INPUT_TEXT);
        }
    }

    public boolean isDebugEnabled() {
        return prefs.getBoolean("debug_enabled", false);
    }

    public boolean isSecondToggleOn() {
        return prefs.getBoolean("second_toggle", false);
    }

    public boolean isThirdToggleOn() {
        return prefs.getBoolean("third_toggle", false);
    }

    public void onFirstAction() {
        toggle("debug_enabled", DEBUG_ENABLED);
    }

    public void onSecondAction() {
        toggle("second_toggle", SECOND_TOGGLE);
    }

    public void onThirdAction() {
        toggle("third_toggle", THIRD_TOGGLE);
    }

    private void toggle(String key, int fieldId) {
        // Reads the current value, treating a missing one as false, and stores its inverse, so the
        // first call stores true.
        prefs.edit().putBoolean(key, !prefs.getBoolean(key, false)).apply();
        notifyPropertyChanged(fieldId);
    }
}
