package cache

import android.os.SystemClock

/** A cached value that expires [ttl] ms after it was set, or when marked expired. */
class TtlValue<T> {
    private var value: T? = null
    private var setAt = 0L
    private var expired = true
    private var ttl = Long.MAX_VALUE

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
        setAt = SystemClock.elapsedRealtime()
    }

    fun setTtl(ttl: Long) {
        this.ttl = ttl
    }

    fun setExpired(expired: Boolean) {
        this.expired = expired
    }

    fun isExpired(): Boolean = expired || value == null || SystemClock.elapsedRealtime() - setAt > ttl
}
