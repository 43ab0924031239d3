/*
 * Lists the signed-in member's post bookmarks and lets the member open or remove each one.
 * onCreate builds a RecyclerView in code, adds it to the layout's container and asks the server
 * for the bookmarks. send runs each request on the app's task executor and, on success, passes the
 * result to a lambda. That lambda edits the shared bookmarks list and then refreshes the adapter.
 * The adapter reads only that list, so every change to it is followed by notifyDataSetChanged. Any
 * failed request shows an error dialog.
 */
package com.garlevio.android.voicestorm.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.endpoints.UserEndpoints
import app.bindingadapters.ApiRequestTask
import app.bindingadapters.BundleBuilder
import app.databinding.UserBookmarkBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.ActivityNavigator
import com.garlevio.android.voicestorm.activity.HelperActivity
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiUserBookmark
import com.garlevio.dsapi.v1.type.DsApiUserBookmarks
import session.SessionManager

/** The member's saved items: a row opens its post, its link removes it from the list. */
class BookmarkActivity : HelperActivity() {
    private val bookmarks = mutableListOf<DsApiUserBookmark>()
    private val adapter = BookmarkAdapter()
    /**
     * A getter, so each request reads the session's user id at the moment it is built rather than
     * when the activity was created.
     */
    private val userId get() = SessionManager.getInstance().userId

    override fun getTitleResource() = R.string.profile_community_drawer_item_saved_items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<ViewGroup>(R.id.container).addView(list)
        // Only bookmarks of type Post are requested; a null bookmarks list in the response adds
        // nothing.
        send(UserEndpoints.getBookmarks(userId, listOf(DsApiEnums.BookmarkTypeEnum.Post))) {
            bookmarks.addAll((it as DsApiUserBookmarks).bookmarks.orEmpty())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * done receives only the response's result; on failure a dialog is shown and done is never
     * called, so the list stays as it was.
     */
    private fun send(request: network.ApiRequest, done: (Any?) -> Unit) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            override fun request(): DsApiResponse<*> = VoiceStormApp.instance.dsApi.send<Any>(request)

            override fun onSuccess() = done(response!!.result)

            override fun onFailure() {
                showErrorDialog(true, getString(R.string.bookmarks_error), null, response?.error)
            }
        })
    }

    /**
     * The row leaves the list only after the server confirms the delete, so a failed delete leaves
     * it shown.
     */
    private fun remove(bookmark: DsApiUserBookmark) {
        send(UserEndpoints.deleteBookmark(userId, bookmark.id)) {
            bookmarks.remove(bookmark)
            adapter.notifyDataSetChanged()
        }
    }

    private inner class BookmarkAdapter : RecyclerView.Adapter<BookmarkAdapter.Holder>() {
        inner class Holder(val binding: UserBookmarkBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_user_bookmark, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bookmark = bookmarks[position]
            holder.binding.setBookmark(bookmark)
            // The binding colours the link with its position variable.
            holder.binding.setPosition(VoiceStormApp.instance.primaryColor)
            holder.binding.linkButton.setText(R.string.bookmarks_remove)
            holder.binding.linkButton.setOnClickListener { remove(bookmark) }
            /**
             * Tapping the row opens the full post; a bookmark without a post passes a null post
             * id.
             */
            holder.binding.root.setOnClickListener {
                ActivityNavigator.navigate(
                    this@BookmarkActivity, ActivityNavigator.ActivityDestination.ViewPostFull,
                    BundleBuilder.create().putString("com.garlevio.android.voicestorm.PostId", bookmark.post?.postId).build(),
                )
            }
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = bookmarks.size
    }
}
