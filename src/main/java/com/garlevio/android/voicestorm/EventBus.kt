package com.garlevio.android.voicestorm

/**
 * The screens waiting to hear from another screen, such as a share screen waiting for a channel
 * screen to add a channel.
 */
class EventBus {
    private val targets = LinkedHashSet<Any>()

    @Synchronized
    fun register(target: Any) {
        targets.add(target)
    }

    @Synchronized
    fun unregister(target: Any) {
        targets.remove(target)
    }
}
