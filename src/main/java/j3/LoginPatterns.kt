package j3

import java.util.regex.Pattern

object LoginPatterns {
    private val COMMUNITY_ID = Pattern.compile("^\\d+$")

    /** A community's id as a code carries it: digits only. */
    @JvmStatic
    fun communityIdPattern(): Pattern = COMMUNITY_ID
}
