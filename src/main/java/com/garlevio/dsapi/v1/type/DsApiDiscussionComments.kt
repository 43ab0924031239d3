/*
 * A list of comments together with the cursors that came with it.
 */
package com.garlevio.dsapi.v1.type

data class DsApiDiscussionComments(
    @JvmField var comments: List<DsApiDiscussionComment>? = null,
    @JvmField var cursors: DsApiCursors? = null,
)
