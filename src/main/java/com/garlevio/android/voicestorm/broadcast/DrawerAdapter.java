/*
 * Feeds the navigation drawer's list from an ordered list of rows of five kinds: items, section
 * headers, footer items, custom links and rows carrying a ready-made view. The add methods append
 * rows in call order. addItemAt inserts a row later, skipping it if an item with that label
 * exists. Only addItemAt and build notify the list, so rows appended after the list is showing
 * appear on the next notify. getView inflates one layout per kind and fills its drawer_item_label
 * from the link's title or the label resource.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.databinding.CommunityLinksItemBinding;
import app.databinding.ItemProfileNavDrawerBinding;
import app.databinding.ItemProfileNavDrawerSmallBinding;
import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's rows: items and section headers in the order added, then (after {@link #build()})
 * the footer items. An item's id is its label's string resource id.
 */
public class DrawerAdapter extends BaseAdapter {
    /**
     * These values double as view type indexes 0 to 4, so they must stay below getViewTypeCount.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_LINK = 3;
    private static final int TYPE_VIEW = 4;

    /**
     * One drawer entry. link is set only for link rows, and view only for view rows.
     */
    private static final class Row {
        final int type;
        final int labelId;
        final DsApiCustomLink link;
        final View view;

        Row(int type, int labelId, DsApiCustomLink link, View view) {
            this.type = type;
            this.labelId = labelId;
            this.link = link;
            this.view = view;
        }
    }

    private final Context context;
    private final int itemLayout;
    private final List<Row> rows = new ArrayList<>();
    private boolean built;

    public DrawerAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void addItem(int labelId) {
        rows.add(new Row(TYPE_ITEM, labelId, null, null));
    }

    /** Adds the item at the position, unless the list already holds it. */
    public void addItemAt(int labelId, int position) {
        // Only item rows count as duplicates, so a header with the same label id does not block
        // the insert.
        for (Row row : rows) {
            if (row.type == TYPE_ITEM && row.labelId == labelId) {
                return;
            }
        }
        // The position is clamped to the end. For example, position 10 with 6 rows appends at
        // index 6.
        rows.add(Math.min(position, rows.size()), new Row(TYPE_ITEM, labelId, null, null));
        notifyDataSetChanged();
    }

    public void addHeader(int labelId) {
        rows.add(new Row(TYPE_HEADER, labelId, null, null));
    }

    public void addCustomLink(DsApiCustomLink link) {
        // Link rows carry label id 0, so getItemId returns 0 for them.
        rows.add(new Row(TYPE_LINK, 0, link, null));
    }

    /** Ends the main section: what is added from now on goes below it. */
    public void build() {
        built = true;
        notifyDataSetChanged();
    }

    public void addItemWithView(int labelId, View view) {
        rows.add(new Row(TYPE_VIEW, labelId, null, view));
    }

    public void addFooterItem(int labelId) {
        rows.add(new Row(TYPE_FOOTER, labelId, null, null));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        Row row = rows.get(position);
        // Link rows yield their DsApiCustomLink, and every other row yields its label id as an
        // Integer.
        return row.link != null ? row.link : row.labelId;
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position).labelId;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Required because headers report themselves disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return rows.get(position).type != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row = rows.get(position);
        if (row.type == TYPE_VIEW) {
            // A view row returns its own view each time and ignores convertView.
            return row.view;
        }
        // Because getItemViewType keeps kinds apart, a recycled convertView already has this row's
        // layout, so inflation happens only when none is given.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Each kind has its own layout, and every one of them must contain drawer_item_label
            // for the lookup below.
            convertView = row.type == TYPE_HEADER ? ItemProfileNavDrawerBinding.inflate(inflater).getRoot()
                    : row.type == TYPE_FOOTER ? ItemProfileNavDrawerSmallBinding.inflate(inflater).getRoot()
                    : row.type == TYPE_LINK ? CommunityLinksItemBinding.inflate(inflater).getRoot()
                    : inflater.inflate(itemLayout, parent, false);
        }
        TextView label = convertView.findViewById(R.id.drawer_item_label);
        if (row.link != null) {
            label.setText(row.link.title);
            // Link rows are tagged with their link, and other rows are tagged null, so the tag
            // always matches the row currently shown.
            convertView.setTag(row.link);
        } else {
            label.setText(row.labelId);
            convertView.setTag(null);
        }
        return convertView;
    }
}
