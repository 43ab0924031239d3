package app.bindingadapters;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Passes a web page's requests to show its video fullscreen, and to leave fullscreen, to a
 * listener.
 */
public class FullscreenController extends WebChromeClient {
    public interface FullScreenListener {
        /** True when the request was taken up and the view went fullscreen. */
        boolean onFullscreenRequested(View view);

        void onExitFullScreen(View view);
    }

    private FullScreenListener listener;
    private View customView;
    private CustomViewCallback customViewCallback;

    public void setListener(FullScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (listener != null && listener.onFullscreenRequested(view)) {
            customView = view;
            customViewCallback = callback;
        } else {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onHideCustomView() {
        if (customView != null) {
            View view = customView;
            customView = null;
            customViewCallback.onCustomViewHidden();
            if (listener != null) {
                listener.onExitFullScreen(view);
            }
        }
    }
}
