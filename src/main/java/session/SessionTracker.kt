package session

/**
 * The user the app's current tracked session belongs to; a new sign-in starts a new session.
 */
object SessionTracker {
    @Volatile
    private var currentUserId = 0L

    val userId: Long
        get() = currentUserId

    @JvmStatic
    fun reset() {
        currentUserId = 0L
    }

    @JvmStatic
    fun setUserId(userId: Long) {
        currentUserId = userId
    }
}
