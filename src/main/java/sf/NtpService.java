package sf;

import com.lyft.kronos.Clock;
import com.lyft.kronos.KronosTime;
import com.lyft.kronos.SyncResponseCache;
import com.lyft.kronos.internal.ntp.DatagramFactory;
import com.lyft.kronos.internal.ntp.DnsResolverImpl;
import com.lyft.kronos.internal.ntp.SntpClient;
import com.lyft.kronos.internal.ntp.SntpResponseCacheImpl;
import com.lyft.kronos.internal.ntp.SntpService;
import com.lyft.kronos.internal.ntp.SntpServiceImpl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

/**
 * Kronos's SNTP service, which Kotlin code can't name (the library keeps it internal): asks the
 * NTP hosts at port and keeps the last answer in cache. Its creator gives the hosts and port (the
 * test points them at this machine).
 */
public final class NtpService {
    private final SntpService service;

    public NtpService(Clock deviceClock, SyncResponseCache cache, List<String> hosts, int port, long timeoutMs) {
        DatagramFactory datagrams = new DatagramFactory() {
            @Override
            public DatagramSocket createSocket() throws java.net.SocketException {
                return new DatagramSocket();
            }

            @Override
            public DatagramPacket createPacket(byte[] buffer) {
                return new DatagramPacket(buffer, buffer.length);
            }

            @Override
            public DatagramPacket createPacket(byte[] buffer, InetAddress address, int defaultPort) {
                return new DatagramPacket(buffer, buffer.length, address, port);
            }
        };
        SntpClient client = new SntpClient(deviceClock, new DnsResolverImpl(), datagrams);
        service = new SntpServiceImpl(client, deviceClock, new SntpResponseCacheImpl(cache, deviceClock), null, hosts, timeoutMs);
    }

    /** The NTP time now, or null before a sync has answered. */
    public KronosTime timestamp() {
        return service.currentTime();
    }

    public boolean syncTime() {
        return service.sync();
    }

    public void syncInBackground() {
        service.syncInBackground();
    }

    public void shutdown() {
        service.shutdown();
    }
}
