/*
 * Loads a custom page's quick links in the background and shows them in a host fragment's quick
 * link row. setCustomPageId fetches the page's sections and posts all their links to the links
 * LiveData, flattened in section order. attachTo observes that LiveData for the fragment's view
 * lifetime and rebuilds the row on each new list, so the two calls can come in either order.
 */
package com.garlevio.android.voicestorm.custompage

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.endpoints.CommunityEndpoints
import app.databinding.ItemQuickLinkBinding
import app.databinding.QuickLinkBinding
import com.cooperhealth.pulseplus.dysi.R
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.feed.FeedListener
import com.garlevio.dsapi.v1.type.DsApiCustomLink
import com.garlevio.dsapi.v1.type.DsApiCustomPageSections

/** The custom page a screen shows: its quick links, loaded by the page's id, in the screen's quick link row. */
class CustomPageViewModel : ViewModel() {
    private val links = MutableLiveData<List<DsApiCustomLink>>()

    fun setCustomPageId(customPageId: Long) {
        val app = VoiceStormApp.instance
        app.taskExecutor.execute {
            val page = app.dsApi.send<DsApiCustomPageSections>(CommunityEndpoints.getPageSections(customPageId.toString())).result
            // A failed or empty response posts an empty list, which hides the row; postValue is
            // used because this runs off the main thread.
            links.postValue(page?.sections.orEmpty().flatMap { it.links.orEmpty() })
        }
    }

    /** Fills the fragment's quick link row (quick_link_view); a tap on a link goes to the fragment's onQuickLinkClick. */
    fun attachTo(fragment: Fragment) {
        // viewLifecycleOwner throws if the fragment has no view, so call this only after the view
        // is created.
        links.observe(fragment.viewLifecycleOwner) { list ->
            val row = fragment.view?.findViewById<View>(R.id.quick_link_view) ?: return@observe
            val binding = DataBindingUtil.bind<QuickLinkBinding>(row) ?: return@observe
            binding.titleText.setText(R.string.quick_links_title)
            binding.linksContainer.removeAllViews()
            for (link in list) {
                val item = ItemQuickLinkBinding.inflate(fragment.layoutInflater, binding.linksContainer, true)
                item.label.text = link.title
                // The tapped container is passed to onQuickLinkClick, which can read the link from
                // this tag.
                item.container.tag = link
                item.container.setOnClickListener { (fragment as? FeedListener)?.onQuickLinkClick(it) }
            }
            row.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
