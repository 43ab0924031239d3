package widget;

import android.content.Context;
import android.widget.TextView;

/** Makes the plain label a custom view shows in layout previews. */
public class PreviewTextView {
    private final Context context;

    public PreviewTextView(Context context) {
        this.context = context;
    }

    public TextView create() {
        return new TextView(context);
    }
}
