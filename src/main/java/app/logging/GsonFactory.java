package app.logging;

import com.garlevio.android.voicestorm.VoiceStormApp;
import com.google.gson.Gson;

public final class GsonFactory {

    public static final GsonFactory instance = new GsonFactory();

    /**
     * The app's one Gson, which knows the API model's types.
     */
    public final Gson createGson() {
        return VoiceStormApp.getInstance().getGson();
    }

    private GsonFactory() {
    }
}
