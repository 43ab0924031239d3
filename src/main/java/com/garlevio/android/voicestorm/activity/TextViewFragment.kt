/*
 * Shows a single string resource in a centered TextView with 24 dp of padding on each side. The
 * resource id is stored in the fragment's arguments, so the fragment keeps its text when it is
 * recreated.
 */
package com.garlevio.android.voicestorm.activity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import utils.DimensionUtils

/** A message shown in place of a screen's content, such as why it could not be loaded. */
class TextViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            // requireArguments throws for a fragment made without newInstance; an absent key reads
            // as 0.
            setText(requireArguments().getInt(ARG_TEXT))
            gravity = Gravity.CENTER
            val padding = DimensionUtils.dpToPx(requireContext(), 24f)
            setPadding(padding, padding, padding, padding)
        }

    companion object {
        private const val ARG_TEXT = "com.garlevio.android.voicestorm.TextResId"

        /**
         * The only way this code puts the text id into the arguments; creating the fragment any
         * other way leaves them empty.
         */
        fun newInstance(textResId: Int) = TextViewFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TEXT, textResId) }
        }
    }
}
