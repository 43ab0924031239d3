/*
 * A ViewPostFullFragment for public posts. It reads its post synchronously from the public feed
 * view model and hides the discussion header, points banner and documents. Document clicks and
 * media view events are ignored. Its view model factory is kept in a companion field, so every
 * instance shares it, and each onCreate replaces it.
 */
package com.garlevio.android.voicestorm.publicfeed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.customviews.DocumentsView
import com.garlevio.android.voicestorm.viewpost.ViewPostFullFragment
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo
import com.garlevio.dsapi.v1.type.DsApiEnums
import com.garlevio.dsapi.v1.type.DsApiPost
import app.bindingadapters.MediaViewTracker

class PublicPostFullFragment : ViewPostFullFragment() {
    private lateinit var publicFeedViewModel: PublicFeedViewModel

    /**
     * This lookup reads what the feed repository already holds, so it returns null for a post the
     * repository does not have.
     */
    override fun loadPost(postId: String): DsApiPost? {
        return publicFeedViewModel.getPost(postId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sharedFactory is static, so this assignment replaces the factory that all instances see.
        sharedFactory = PublicFeedViewModel.Factory(VoiceStormApp.instance)
        publicFeedViewModel = sharedFactory!!.create(PublicFeedViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear the host activity's title before the menu is built.
        getHelperActivity().resetActionBar()
        // Setting the title to null leaves the action bar without a title while this fragment
        // builds its menu.
        getHelperActivity().title = null
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun bindDiscussion() {
        discussionHeader.visibility = View.GONE
    }

    override fun bindSharePoints() {
        pointsBanner.visibility = View.GONE
    }

    override fun bindDocuments() {
        documents.visibility = View.GONE
    }

    /**
     * Both handlers are empty, so document taps and media events do nothing on this screen.
     */
    override fun onDocumentClicked(documentsView: DocumentsView, documentInfo: DsApiDocumentInfo) {}
    override fun onMediaViewEvent(defaultVideoPlayerEventListener: MediaViewTracker, eventType: DsApiEnums.MediaViewEventTypeEnum) {}

    companion object {
        private var sharedFactory: PublicFeedViewModel.Factory? = null

        /**
         * The post id is stored under the same key that PublicPostFullActivity reads from its
         * intent, and a null id is stored as given.
         */
        fun newInstance(postId: String?): PublicPostFullFragment {
            return PublicPostFullFragment().apply {
                arguments = Bundle().apply {
                    putString("com.garlevio.android.voicestorm.PostId", postId)
                }
            }
        }

        /**
         * This returns fragmentTag, which holds FRAGMENT_TAG.
         */
        val tag: String
            get() = fragmentTag

        val fragmentTag: String = FRAGMENT_TAG
    }
}
