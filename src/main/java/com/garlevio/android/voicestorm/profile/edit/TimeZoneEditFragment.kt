/*
 * Lists the server's time zones by full name as single-choice rows. Loading, selecting and saving
 * are left to a TimeZoneViewModel, which calls back when the zones load, when a zone is selected,
 * and when saving succeeds or fails. The fragment registers as that callback before asking for the
 * zones. After a successful save the shared ProfileEditViewModel gets the member's chosen zone and
 * the page is left.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiTimeZone

/** Picks the member's time zone from the server's list. */
class TimeZoneEditFragment : HelperFragment(), TimeZoneViewModel.TimeZoneCallback {
    private val viewModel: TimeZoneViewModel by viewModels()
    private val profileViewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var list: ListView
    private var timeZones: List<DsApiTimeZone> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_edit_list, container, false)
        view.findViewById<TextView>(R.id.profile_edit_page_title).setText(R.string.profile_field_time_zone)
        list = view.findViewById(R.id.profile_edit_list)!!
        list.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        // A tap only tells the view model; the row is checked again in onTimeZoneSelected once the
        // view model reports the choice.
        list.setOnItemClickListener { _, _, position, _ -> viewModel.selectTimeZone(timeZones[position]) }
        viewModel.setCallback(this)
        viewModel.loadTimeZones()
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        // Nothing is saved before the zones have loaded, or while the view model says the time
        // zone is not supported.
        if (timeZones.isNotEmpty() && viewModel.isTimeZoneSupported()) viewModel.saveTimeZone()
        return true
    }

    override fun onTimeZonesLoaded(timeZones: List<DsApiTimeZone>) {
        this.timeZones = timeZones
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, timeZones.map { it.fullName })
        // Checks the zone the view model calls current; a match at index 3 checks the fourth row.
        list.setItemChecked(timeZones.indexOfFirst { viewModel.isCurrentTimeZone(it) }, true)
    }

    override fun onTimeZoneSelected(timeZone: DsApiTimeZone) {
        // The row is found with indexOf, so it relies on the zone's equals matching an entry of
        // the loaded list.
        list.setItemChecked(timeZones.indexOf(timeZone), true)
    }

    override fun onSaveSucceeded() {
        profileViewModel.updateTimeZone(viewModel.userSelectedTimeZone)
        leaveEditPage(this)
    }

    override fun showError(errorResponse: DsApiResponse<*>, errorForThisTask: Runnable) {
        showRequestError(this, errorResponse) { errorForThisTask.run() }
    }
}
