package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garlevio.dsapi.v1.type.DsApiDivision;
import com.garlevio.dsapi.v1.type.DsApiDivisions;

import java.util.List;

/**
 * The community's divisions a member can see, each with a check box that shows whether the member
 * belongs to it.
 */
public class DivisionsView extends LinearLayout {
    public interface SelectionListener {
        void onSelectionChanged(boolean selected, String divisionId);
    }

    private SelectionListener selectionListener;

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
            box.setChecked(contains(userDivisions, division.divisionId));
            box.setOnCheckedChangeListener((button, checked) -> {
                if (view.selectionListener != null) {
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
}
