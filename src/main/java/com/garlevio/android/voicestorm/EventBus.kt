package com.garlevio.android.voicestorm

import com.garlevio.android.voicestorm.activity.Callback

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

    /** Hands the callback to each screen waiting (a screen may unregister as it hears it). */
    fun post(callback: Callback) {
        synchronized(this) { targets.toList() }.forEach { callback.invoke(it) }
    }
}
