/*
 * Returns the NTP service's timestamp when it has one and otherwise the fallback clock's time.
 * Syncing and shutdown go to the NTP service, and elapsed time goes to the fallback clock.
 */
package clock

import com.lyft.kronos.Clock
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import sf.NtpService

internal class NtpFallbackClock(private val ntpService: NtpService, private val fallbackClock: Clock) : KronosClock {
    /**
     * A null timestamp() gives the fallback's milliseconds, wrapped with null as the second value.
     */
    override fun getCurrentTime(): KronosTime = ntpService.timestamp() ?: KronosTime(fallbackClock.getCurrentTimeMs(), null)

    override fun getCurrentNtpTimeMs(): Long? = ntpService.timestamp()?.posixTimeMs

    override fun sync() = ntpService.syncTime()

    override fun syncInBackground() = ntpService.syncInBackground()

    override fun getElapsedTimeMs(): Long = fallbackClock.getElapsedTimeMs()

    override fun shutdown() = ntpService.shutdown()
}
