/*
 * Builds a popup list of actions anchored to a view: the builder collects item ids with titles
 * resolved from string resources, an anchor and a listener, and create() turns them into a modal
 * ListPopupWindow. The ids and titles lists grow together, so a clicked position indexes both.
 */
package app.bindingadapters;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A small menu of actions that pops up at a view; the listener is told which item was picked.
 */
public final class ActionMenu {
    public interface ActionMenuListener {
        void onMenuItemClick(int itemId, String title, View anchorView, int position);
    }

    private ActionMenu() {
    }

    public static ActionMenuBuilder newBuilder(Context context) {
        return new ActionMenuBuilder(context);
    }

    public static final class ActionMenuBuilder {
        private final Context context;
        /**
         * Parallel to titles: index i of each belongs to the same item, in the order addItem was
         * called.
         */
        private final List<Integer> ids = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private View anchor;
        private ActionMenuListener listener;

        ActionMenuBuilder(Context context) {
            this.context = context;
        }

        public ActionMenuBuilder addItem(int itemId, int titleId) {
            ids.add(itemId);
            // The title is resolved now, so the menu shows the text as of this call.
            titles.add(context.getString(titleId));
            return this;
        }

        public ActionMenuBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public ActionMenuBuilder setListener(ActionMenuListener listener) {
            this.listener = listener;
            return this;
        }

        public ListPopupWindow create() {
            ListPopupWindow window = new ListPopupWindow(context);
            window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
            window.setAnchorView(anchor);
            window.setModal(true);
            window.setOnItemClickListener((parent, view, position, id) -> {
                // The window is dismissed before the listener runs; with no listener set, a click
                // only dismisses it.
                window.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(ids.get(position), titles.get(position), anchor, position);
                }
            });
            return window;
        }
    }
}
