/*
 * A participant's user id, active flag and name parts; DsApiUtilities.getDisplayName joins the
 * name parts with a space and skips nulls.
 */
package com.garlevio.dsapi.v1.type

data class DsApiConversationParticipant(
    @JvmField var userId: Long = 0L,
    @JvmField var isActive: Boolean = false,
    @JvmField var firstName: String? = null,
    @JvmField var lastName: String? = null,
)
