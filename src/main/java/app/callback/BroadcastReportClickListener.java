package app.callback;

import android.view.View;

/**
 * A binding's click listener that hands the click to the binding with the id it was made with,
 * so one binding method serves all of its clickable views.
 */
public final class BroadcastReportClickListener implements View.OnClickListener {
    public interface CallbackHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final CallbackHandler handler;
    private final int sourceId;

    public BroadcastReportClickListener(CallbackHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }
}
