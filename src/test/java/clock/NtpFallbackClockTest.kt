/*
 * Tests NtpFallbackClock against an NTP host that is a loopback UDP socket: with no reply, sync
 * fails and readings come from the device clock; with one hand-built reply, readings follow the
 * server's time. A device clock and an in-memory sync cache back the NtpService, and after each
 * test the clock is shut down and the socket closed.
 */
package clock

import com.lyft.kronos.Clock
import com.lyft.kronos.SyncResponseCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sf.NtpService
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/** The NTP host is this machine: a local UDP socket that answers once, or never. */
class NtpFallbackClockTest {
    private val device = object : Clock {
        override fun getCurrentTimeMs() = System.currentTimeMillis()
        override fun getElapsedTimeMs() = System.nanoTime() / 1_000_000
    }
    private val cache = object : SyncResponseCache {
        override var currentTime = 0L
        override var elapsedTime = 0L
        override var currentOffset = 0L
        override fun clear() { currentTime = 0; elapsedTime = 0; currentOffset = 0 }
    }
    /**
     * Port 0 lets the system pick a free port, which NtpService is then given as the host's port.
     */
    private val host = DatagramSocket(0, InetAddress.getLoopbackAddress())
    private val clock = NtpFallbackClock(NtpService(device, cache, listOf("127.0.0.1"), host.localPort, 500), device)

    @After
    fun stop() {
        clock.shutdown()
        host.close()
    }

    @Test
    fun fallsBackToTheDeviceClockWhenTheNtpHostDoesNotAnswer() {
        assertFalse(clock.sync())
        val reading = clock.getCurrentTime()
        assertNull(reading.timeSinceLastNtpSyncMs)
        assertEquals(System.currentTimeMillis().toDouble(), reading.posixTimeMs.toDouble(), 1000.0)
        assertNull(clock.getCurrentNtpTimeMs())
    }

    @Test
    fun takesTheNtpTimeOnceTheHostAnswers() {
        val serverTime = 978_307_200_000L // 2001-01-01, far from the device clock
        // The reply runs on its own thread because receive blocks until sync sends its request.
        thread { answerOnce(serverTime) }
        assertTrue(clock.sync())
        val reading = clock.getCurrentTime()
        assertNotNull(reading.timeSinceLastNtpSyncMs)
        assertEquals(serverTime.toDouble(), reading.posixTimeMs.toDouble(), 1000.0)
    }

    private fun answerOnce(timeMs: Long) {
        val request = DatagramPacket(ByteArray(48), 48)
        host.receive(request)
        val reply = ByteArray(48)
        reply[0] = 0x24 // leap 0, version 4, mode 4 (server)
        reply[1] = 1 // stratum
        System.arraycopy(request.data, 40, reply, 24, 8) // originate = the client's transmit time
        // Fills both the receive (32) and transmit (40) timestamps with the same time, so the
        // client's computed offset puts the clock at timeMs.
        for (offset in listOf(32, 40)) {
            // NTP counts seconds from 1900, so the offset from the Unix epoch is added; the
            // millisecond remainder becomes a 32-bit binary fraction, 500 ms giving 0x80000000.
            val seconds = timeMs / 1000 + 2_208_988_800L
            val fraction = timeMs % 1000 * 0x100000000L / 1000
            for (i in 0..3) {
                // Each 32-bit half is written big-endian, most significant byte first, as NTP
                // packets require.
                reply[offset + i] = (seconds shr (24 - 8 * i)).toByte()
                reply[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
            }
        }
        host.send(DatagramPacket(reply, 48, request.socketAddress))
    }
}
