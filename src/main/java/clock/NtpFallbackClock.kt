package clock

import qf.Clock
import qf.ClockReading
import qf.FallbackClock
import sf.NtpService

internal class NtpFallbackClock(private val ntpService: NtpService, private val fallbackClock: FallbackClock) : Clock {
    /**
     * The NTP reading wins; otherwise the fallback time with a null second field.
     */
    override fun timestamp(): ClockReading = ntpService.timestamp() ?: ClockReading(fallbackClock.timestamp(), null)

    override fun syncTime() = ntpService.syncTime()

    /**
     * Elapsed time always comes from the fallback clock.
     */
    override fun getElapsedMillis(): Long = fallbackClock.getElapsedMillis()

    override fun shutdown() = ntpService.shutdown()
}
