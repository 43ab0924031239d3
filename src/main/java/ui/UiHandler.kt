package ui

/** Runs work on the main thread. */
fun interface UiHandler {
    fun post(action: Runnable)
}
