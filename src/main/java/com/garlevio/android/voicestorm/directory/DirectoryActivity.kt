/*
 * Lists community members in a RecyclerView and reloads them through directory searches. onCreate
 * wires the list and the search field, then runs an empty search. search sends the trimmed term on
 * the app's task executor. On success it replaces the shared users list and records each member's
 * profile image URL in avatars. It then refreshes the adapter and shows the empty view when
 * nothing came back. The adapter reads users and avatars for each row.
 */
package com.garlevio.android.voicestorm.directory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.endpoints.UserEndpoints
import app.bindingadapters.ApiRequestTask
import app.databinding.UserDirectoryItemBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiDirectoryUser
import com.garlevio.dsapi.v1.type.DsApiDirectoryUsers
import com.garlevio.dsapi.v1.type.DsApiImageInfo
import directory.DirectoryGroup

/** The community's members, searched by name; every member is listed until a search is made. */
class DirectoryActivity : HelperActivity() {
    private val users = mutableListOf<DsApiDirectoryUser>()
    /**
     * Keyed by user id, each value is a one-entry map under the key "profile". Entries are only
     * added or replaced and are kept across searches.
     */
    private val avatars = mutableMapOf<Long, Map<String, DsApiImageInfo>>()
    private val adapter = DirectoryAdapter()

    override fun getTitleResource() = R.string.profile_community_drawer_item_user_directory

    override fun getLayoutResourceId() = R.layout.activity_directory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = findViewById<RecyclerView>(R.id.directory_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Only the keyboard's search action starts a search and is reported as handled; other
        // actions return false so their default handling goes on.
        findViewById<EditText>(R.id.directory_search).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(view.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // The first load is the same call as a search, with an empty term.
        search("")
    }

    private fun search(term: String) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            // The term is trimmed, so a term of only spaces sends the same query as the first
            // load.
            override fun request(): DsApiResponse<*> =
                VoiceStormApp.instance.dsApi.send<DsApiDirectoryUsers>(UserEndpoints.searchDirectory(term.trim(), null, null, null))

            override fun onSuccess() {
                users.clear()
                // A null users list in the result counts as empty, which shows the empty view.
                users.addAll((response!!.result as DsApiDirectoryUsers).users.orEmpty())
                users.forEach { user -> user.profileImageUrl?.let { avatars[user.userId] = mapOf("profile" to DsApiImageInfo(url = it)) } }
                adapter.notifyDataSetChanged()
                findViewById<View>(R.id.directory_empty).visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure() {
                handleApiErrors(true, null, null, response?.error)
            }
        })
    }

    private inner class DirectoryAdapter : RecyclerView.Adapter<DirectoryAdapter.Holder>() {
        inner class Holder(val binding: UserDirectoryItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_directory_user, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.binding.setUser(user)
            /**
             * Each row gets a new DirectoryGroup over the whole avatars map.
             */
            holder.binding.setDirectoryGroup(DirectoryGroup(avatars))
            holder.binding.username.text = user.displayName
            holder.binding.userProperty.text = user.title
            /**
             * Bindings run now rather than on the next frame, so a recycled row does not briefly
             * show the previous member.
             */
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = users.size
    }
}
