package app.checks

object ProvisionChecks {
    /** Returns the provided value, failing at once when a provider gave none. */
    @JvmStatic
    fun ensureNotNull(value: Any?): Any = value ?: throw NullPointerException("Cannot return null from a provider")
}
