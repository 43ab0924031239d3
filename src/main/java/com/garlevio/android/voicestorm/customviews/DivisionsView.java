/*
 * Lists divisions as a column of check boxes in two ways that share the selection listener field.
 * The static methods show the visible divisions, pre-checked from the member's own, and report
 * each toggle with the division's id. The instance setDivisions shows divisions unchecked, tags
 * each box with its division, and reports each toggle as whether any box is checked, plus the
 * checked names joined. getOrderedSelectedDivisions and applySelection read those boxes and tags,
 * so they go with the instance setDivisions.
 */
package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiDivisions;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's divisions a member can see, each with a check box that shows whether the member
 * belongs to it.
 */
public class DivisionsView extends LinearLayout {
    public interface SelectionListener {
        /**
         * In the member list, divisionId is one division's id; in the choice list, it holds the
         * checked names joined with commas.
         */
        void onSelectionChanged(boolean selected, String divisionId);
    }

    private SelectionListener selectionListener;
    private List<DsApiDivision> divisions;

    public DivisionsView(Context context) {
        this(context, null);
    }

    public DivisionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** True when the divisions come with a prompt to show above them. */
    public static boolean shouldShow(DsApiDivisions divisions) {
        return divisions != null && !TextUtils.isEmpty(divisions.prompt);
    }

    /**
     * True when at least one division is not hidden from members; null input gives false.
     */
    public static boolean hasVisibleDivisions(DsApiDivisions divisions) {
        if (divisions == null || divisions.divisions == null) {
            return false;
        }
        for (DsApiDivision division : divisions.divisions) {
            if (!division.memberHidden) {
                return true;
            }
        }
        return false;
    }

    public static void setSelectionCallback(DivisionsView view, SelectionListener listener) {
        view.selectionListener = listener;
    }

    /** Shows the visible divisions, checking those among the member's own. */
    public static void setDivisions(DivisionsView view, DsApiDivisions divisions, List<DsApiDivision> userDivisions) {
        // Views from an earlier call are removed first, so the list never doubles; null divisions
        // leave it empty.
        view.removeAllViews();
        if (divisions == null || divisions.divisions == null) {
            return;
        }
        for (DsApiDivision division : divisions.divisions) {
            if (division.memberHidden) {
                continue;
            }
            CheckBox box = new CheckBox(view.getContext());
            box.setText(division.name);
            // The box is checked before its listener is attached, so setting the starting state
            // reports nothing; a null userDivisions list checks none.
            box.setChecked(contains(userDivisions, division.divisionId));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (view.selectionListener != null) {
                    // The listener is read at tap time, so one set after the list was built still
                    // gets the change.
                    view.selectionListener.onSelectionChanged(checked, String.valueOf(division.divisionId));
                }
            });
            view.addView(box);
        }
    }

    private static boolean contains(List<DsApiDivision> divisions, long divisionId) {
        if (divisions != null) {
            for (DsApiDivision division : divisions) {
                if (division.divisionId == divisionId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Shows the divisions to choose from, none of them chosen yet. */
    public void setDivisions(List<DsApiDivision> divisions) {
        this.divisions = divisions;
        removeAllViews();
        for (DsApiDivision division : divisions) {
            CheckBox box = new CheckBox(getContext());
            box.setText(division.name);
            box.setTag(division);
            box.setOnCheckedChangeListener((button, checked) -> {
                if (selectionListener != null) {
                    List<DsApiDivision> selected = getOrderedSelectedDivisions();
                    // With North and South checked, this reports (true, "North, South");
                    // unchecking both reports (false, "").
                    selectionListener.onSelectionChanged(!selected.isEmpty(), TextUtils.join(", ", names(selected)));
                }
            });
            addView(box);
        }
    }

    /** The divisions shown, or null before any were set. */
    public List<DsApiDivision> getDivisions() {
        return divisions;
    }

    public void setOnSelectionChangedListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /** The checked divisions, in the order shown. */
    public List<DsApiDivision> getOrderedSelectedDivisions() {
        List<DsApiDivision> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Children that are not check boxes are skipped; the cast relies on the tag set by the
            // list form of setDivisions.
            if (getChildAt(i) instanceof CheckBox && ((CheckBox) getChildAt(i)).isChecked()) {
                selected.add((DsApiDivision) getChildAt(i).getTag());
            }
        }
        return selected;
    }

    /** Confirms the choice: with none checked, all the divisions shown are chosen. */
    public void applySelection() {
        // With nothing checked, each box is checked in turn, and each setChecked fires that box's
        // listener, so the listener hears once per box with a growing list.
        if (getOrderedSelectedDivisions().isEmpty()) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof CheckBox) {
                    ((CheckBox) getChildAt(i)).setChecked(true);
                }
            }
        }
    }

    private static List<String> names(List<DsApiDivision> divisions) {
        List<String> names = new ArrayList<>();
        for (DsApiDivision division : divisions) {
            names.add(division.name);
        }
        return names;
    }
}
