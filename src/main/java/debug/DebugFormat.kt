package debug

/** Renders a value for a log line; null shows as "null". */
object DebugFormat {
    @JvmStatic
    fun format(value: Any?): String = value?.toString() ?: "null"
}
