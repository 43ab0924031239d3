package app.streaming;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class LoadTask {

    /**
     * Turns the loaded stream of uri into a result.
     */
    public interface Loader {
        Object load(Uri uri, InputStream inputStream) throws IOException;
    }

    private LoadTask() {
    }
}
