/*
 * Builds and shows a sheet of options. BottomSheetBuilder collects the title, the option texts and
 * values, the callback and the tag into the fragment's arguments, and show attaches them.
 * onCreateView reads the arguments back to fill the sheet, and onOptionClick reads them again on
 * each tap, so everything the sheet needs lives in the arguments Bundle and none of it in fields.
 */
package com.garlevio.android.voicestorm.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cooperhealth.pulseplus.dysi.R;
import com.garlevio.android.voicestorm.activity.Callback;
import com.garlevio.android.voicestorm.fragment.BaseBottomSheetDialogFragment;

import app.databinding.BottomSheetBinding;

import java.util.ArrayList;

/**
 * A sheet of options. Tapping one closes the sheet and calls the callback with the option's
 * value, and the sheet's tag after it when one was set.
 */
public class BottomSheetFragment extends BaseBottomSheetDialogFragment {
    public static final String TAG = BottomSheetFragment.class.getName() + ".TAG";
    /**
     * Each argument key extends TAG, which is built from the class name, so the keys don't clash
     * with other entries.
     */
    private static final String ARG_TITLE = TAG + ".TITLE";
    private static final String ARG_TEXTS = TAG + ".TEXTS";
    private static final String ARG_VALUES = TAG + ".VALUES";
    private static final String ARG_TAG = TAG + ".SHEET_TAG";
    private static final String ARG_CALLBACK = TAG + ".CALLBACK";

    public static BottomSheetBuilder newBuilder() {
        return new BottomSheetBuilder();
    }

    public static class BottomSheetBuilder {
        private final Bundle args = new Bundle();
        private final ArrayList<Integer> texts = new ArrayList<>();
        private final ArrayList<Integer> values = new ArrayList<>();

        public void setTitle(int titleRes) {
            args.putInt(ARG_TITLE, titleRes);
        }

        /**
         * Texts and values are parallel lists: after addOption(textA, 1) and addOption(textB, 2),
         * tapping the second row passes 2.
         */
        public void addOption(int textRes, int value) {
            texts.add(textRes);
            values.add(value);
        }

        public void setCallback(Callback callback) {
            // The callback is stored as a Parcelable in the arguments, so it comes back with them
            // when the fragment is recreated.
            args.putParcelable(ARG_CALLBACK, callback);
        }

        public void setTag(String tag) {
            args.putString(ARG_TAG, tag);
        }

        /**
         * Call this last: the option lists are put into the arguments only here.
         */
        public void show(FragmentManager fm) {
            args.putIntegerArrayList(ARG_TEXTS, texts);
            args.putIntegerArrayList(ARG_VALUES, values);
            BottomSheetFragment fragment = new BottomSheetFragment();
            fragment.setArguments(args);
            fragment.show(fm, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        BottomSheetBinding binding = BottomSheetBinding.inflate(inflater, container, false);
        LinearLayout list = binding.content;
        TextView title = binding.title;
        // getInt returns 0 for a missing key, so the title is hidden both when no title was set
        // and when the resource is 0.
        if (args.getInt(ARG_TITLE) != 0) {
            title.setText(args.getInt(ARG_TITLE));
        } else {
            title.setVisibility(View.GONE);
        }
        ArrayList<Integer> texts = args.getIntegerArrayList(ARG_TEXTS);
        ArrayList<Integer> values = args.getIntegerArrayList(ARG_VALUES);
        for (int i = 0; i < texts.size(); i++) {
            TextView option = (TextView) inflater.inflate(R.layout.item_bottom_sheet_option, list, false);
            option.setText(texts.get(i));
            final int value = values.get(i);
            option.setOnClickListener(v -> onOptionClick(value));
            list.addView(option);
        }
        return binding.getRoot();
    }

    private void onOptionClick(int value) {
        Bundle args = requireArguments();
        Callback callback = args.getParcelable(ARG_CALLBACK);
        String tag = args.getString(ARG_TAG);
        // The sheet is dismissed before the callback runs.
        dismiss();
        if (callback != null) {
            // Without a tag the two-argument invoke is used; with one, the tag follows the value.
            if (tag != null) {
                callback.invoke(getActivity(), value, tag);
            } else {
                callback.invoke(getActivity(), value);
            }
        }
    }
}
