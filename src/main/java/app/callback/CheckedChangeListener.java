package app.callback;

import android.widget.CompoundButton;

/**
 * Hands a check box's changes to its binding, with the id of the view they came from.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public interface CheckedChangeHandler {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final CheckedChangeHandler handler;
    private final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        handler.onCheckedChanged(sourceId, button, checked);
    }
}
