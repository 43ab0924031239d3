/*
 * Loads a community custom page by the id in its arguments and builds its screen. onCreateView
 * inflates the view and starts load, which runs two API calls on the app's task executor; the
 * success callback hands the sections to showSections, which appends a row of cards, a documents
 * list, or both, for each section. The binding field is the shared state: onDestroyView clears it,
 * and both callbacks check it, so a result that arrives after the view is gone is dropped.
 * Document taps come back through onDocumentClick.
 */
package com.garlevio.android.voicestorm.custompage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.endpoints.CommunityEndpoints
import app.bindingadapters.ApiRequestTask
import app.databinding.CustomPageCardBinding
import app.databinding.CustomPageDocumentViewBinding
import app.databinding.FragmentCustomPageBinding
import app.databinding.ItemCustomPageCardsBinding
import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.android.voicestorm.activity.HelperFragment
import com.garlevio.android.voicestorm.activity.PostTaskFragment
import com.garlevio.android.voicestorm.customviews.DocumentsView
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.type.DsApiCustomPageSections
import com.garlevio.dsapi.v1.type.DsApiCustomPages
import com.garlevio.dsapi.v1.type.DsApiDocumentInfo

/** The page's name in the toolbar and its sections one below the other: rows of cards, or documents. */
class CustomPageFragment : HelperFragment(), DocumentsView.DocumentEventListener {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentCustomPageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCustomPageBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.backButton.setOnClickListener { requireActivity().finish() }
        // A missing id becomes an empty string rather than null, and the load starts again each
        // time the view is recreated.
        load(argumentsOrEmpty().getString(EXTRA_CUSTOM_PAGE_ID).orEmpty())
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun load(pageId: String) {
        VoiceStormApp.instance.taskExecutor.execute(object : ApiRequestTask() {
            private var name: String? = null

            override fun request(): DsApiResponse<*> {
                // The pages list is fetched only to find this page's name. If that call or the
                // match fails, name stays null and the toolbar shows no title, while the returned
                // sections response decides success or failure.
                val pages = VoiceStormApp.instance.dsApi.send<DsApiCustomPages>(CommunityEndpoints.getPages()).result
                name = pages?.pages?.firstOrNull { it.id == pageId }?.name
                return VoiceStormApp.instance.dsApi.send<DsApiCustomPageSections>(CommunityEndpoints.getPageSections(pageId))
            }

            override fun onSuccess() {
                val binding = binding ?: return
                binding.toolbar.title = name
                showSections(binding, response!!.result as DsApiCustomPageSections)
            }

            override fun onFailure() {
                if (binding != null) {
                    handleApiErrors(true, null, null, response?.error)
                }
            }
        })
    }

    private fun showSections(binding: FragmentCustomPageBinding, page: DsApiCustomPageSections) {
        // A section with both cards and documents shows its cards row first, then its documents.
        for (section in page.sections.orEmpty()) {
            section.cards?.let { cards ->
                val row = ItemCustomPageCardsBinding.inflate(layoutInflater, binding.content, true)
                for (card in cards) {
                    CustomPageCardBinding.inflate(layoutInflater, row.layout, true).text.text = card.text
                }
            }
            section.documents?.let { documents ->
                val view = CustomPageDocumentViewBinding.inflate(layoutInflater, binding.content, true).documentsView
                view.setEventListener(this)
                view.setDocuments(documents)
            }
        }
    }

    override fun onDocumentClick(documentsView: DocumentsView, documentInfo: DsApiDocumentInfo) {
        PostTaskFragment.getInstance(parentFragmentManager).downloadDocument(documentInfo)
    }

    companion object {
        const val TAG = "CustomPageFragment"
        /**
         * CustomPageActivity passes its intent extras as these arguments, so the id must arrive
         * there as a String under this key.
         */
        private const val EXTRA_CUSTOM_PAGE_ID = "com.garlevio.android.voicestorm.CustomPageId"
    }
}
