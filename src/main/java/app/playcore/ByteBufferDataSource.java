/*
 * In-memory DataSource that feeds chosen byte ranges of a buffer to message digests.
 */
package app.playcore;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

final class ByteBufferDataSource implements DataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        // Slicing pins offset 0 to the caller's current position and gives this object its own
        // position and limit, so later moves here leave the caller's buffer view alone.
        this.buffer = buffer.slice();
    }

    @Override
    public final long size() {
        return (long)this.buffer.capacity();
    }

    @Override
    public final void updateDigests(MessageDigest[] digests, long offset, int length) {
        ByteBuffer slice;
        synchronized(this.buffer) {
            ((Buffer) this.buffer).limit((int)offset + length);
            ((Buffer) this.buffer).position((int)offset);
            // Limit is set before position because position may not exceed the current limit, and
            // offset+length must not exceed size(). Example: offset 100 and length 50 slice bytes
            // 100 to 149.
            slice = this.buffer.slice();
        }
        MessageDigest[] digiters = digests;
        int i = 0;
        for(int n = digests.length; i < n; ++i) {
            MessageDigest digest = digiters[i];
            ((Buffer) slice).position(0);
            // update consumes the slice up to its limit, so each digest first rewinds it to
            // position 0 to see the same bytes.
            digest.update(slice);
        }
    }
}
