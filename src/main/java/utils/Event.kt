package utils

/**
 * A value delivered through LiveData that is handled once: [content] gives it on the first read
 * and null afterwards, so a re-delivery after a configuration change does nothing.
 */
class Event<out T>(private val value: T) {
    private var handled = false

    val content: T?
        get() = if (handled) null else value.also { handled = true }
}
