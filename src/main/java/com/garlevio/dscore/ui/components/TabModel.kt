/*
 * Holds one tab's title and its mutable badge, selection, position and tag.
 */
package com.garlevio.dscore.ui.components

data class TabModel(
    val title: String,
    var showBadge: Boolean = false,
    var isSelected: Boolean = false,
    var adapterPosition: Int? = null,
    var tag: Any? = null
)
