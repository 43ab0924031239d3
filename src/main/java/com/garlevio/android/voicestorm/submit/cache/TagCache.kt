package com.garlevio.android.voicestorm.submit.cache

import com.garlevio.android.voicestorm.VoiceStormApp
import com.garlevio.dsapi.v1.type.DsApiPostTag

/**
 * The tags the community offers for a post, and those chosen for the post being written.
 */
class TagCache private constructor(private val app: VoiceStormApp) {
    var tags: List<DsApiPostTag> = emptyList()

    private val selection = LinkedHashSet<DsApiPostTag>()

    fun getSelection(): Set<DsApiPostTag> = selection

    /** The chosen tags, in the order they were chosen. */
    fun getSelectedTags(): List<DsApiPostTag> = selection.toList()

    fun setTagSelected(tag: DsApiPostTag, selected: Boolean) {
        if (selected) selection.add(tag) else selection.remove(tag)
    }

    fun setSelection(tags: Set<DsApiPostTag>) {
        selection.clear()
        selection.addAll(tags)
    }

    companion object {
        private var instance: TagCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TagCache =
            instance?.takeIf { it.app === VoiceStormApp.instance }
                ?: TagCache(VoiceStormApp.instance).also { instance = it }
    }
}
