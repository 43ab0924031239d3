/*
 * Loads all divisions, preselects the ones the session's user belongs to, and keeps the ticked ids
 * in selectedIds as the checkboxes change. Saving passes the chosen divisions to the
 * activity-scoped ProfileEditViewModel. The repository's response status then copies the saved
 * divisions into the view model, if it has loaded its fields, and leaves the page. Its error
 * status offers a retry of the save.
 */
package com.garlevio.android.voicestorm.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.bindingadapters.ApiRequestTask
import app.databinding.DivisionsFragmentBindingBase
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiDivisions
import com.garlevio.dsapi.v1.type.DsApiUser
import repository.DivisionsRepository
import repository.ProfileRepository
import session.SessionManager
import util.LiveDataObserverWrapper

/** The divisions the member belongs to: the member ticks them and saves. */
class DivisionsFragment : HelperFragment() {
    private val profileViewModel: ProfileEditViewModel by activityViewModels()
    private lateinit var binding: DivisionsFragmentBindingBase
    private var divisions: DsApiDivisions? = null
    /**
     * Ids of ticked divisions, refilled from the session user on every successful load.
     */
    private val selectedIds = LinkedHashSet<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DivisionsFragmentBindingBase.inflate(inflater, container, false)
        binding.setFragment(this)
        binding.setTitle(getString(R.string.profile_field_divisions))
        binding.refreshLayout.setOnRefreshListener { load() }
        ProfileRepository.getResponseStatus().observe(viewLifecycleOwner, LiveDataObserverWrapper { user: DsApiUser ->
            if (profileViewModel.isLoaded) profileViewModel.updateDivisions(user.divisions.orEmpty())
            leaveEditPage(this)
        })
        ProfileRepository.getErrorStatus().observe(viewLifecycleOwner, LiveDataObserverWrapper {
            showRequestError(this, it) { save() }
        })
        load()
        return binding.root
    }

    private fun load() {
        binding.refreshLayout.isRefreshing = true
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = DivisionsRepository.getDivisions()

            override fun onSuccess() {
                binding.refreshLayout.isRefreshing = false
                val user = SessionManager.getInstance().user
                selectedIds.clear()
                // Selection is reset from the session on each load, so a pull to refresh drops
                // unsaved ticks.
                user.divisions.orEmpty().mapTo(selectedIds) { it.divisionId }
                divisions = response!!.result as DsApiDivisions
                binding.setUser(user)
                binding.setDivisions(divisions)
            }

            override fun onFailure() {
                binding.refreshLayout.isRefreshing = false
                showRequestError(this@DivisionsFragment, response!!) { load() }
            }
        })
    }

    /**
     * Called from the layout with the id as text; toLong throws NumberFormatException on an id
     * that isn't numeric.
     */
    fun onDivisionSelectionChanged(selected: Boolean, divisionId: String) {
        if (selected) selectedIds.add(divisionId.toLong()) else selectedIds.remove(divisionId.toLong())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.profile_edit_save) return super.onOptionsItemSelected(item)
        save()
        return true
    }

    private fun save() {
        // Keeps the loaded list's order and skips divisions marked memberHidden even when their id
        // is ticked. For example, ticked ids 3 and 5, with 5 hidden, save only division 3.
        val chosen = divisions?.divisions.orEmpty().filter { !it.memberHidden && it.divisionId in selectedIds }
        // Before the first successful load there is nothing to save, so the menu item does
        // nothing.
        if (divisions != null) profileViewModel.saveDivisions(chosen)
    }
}
