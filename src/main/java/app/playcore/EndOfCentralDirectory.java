/*
 * Locates and edits the ZIP end-of-central-directory record. findEocd reads the file's tail into a
 * little-endian buffer and scans it for the record. It returns a slice starting at the record,
 * paired with the record's file offset. The read and set methods then use offsets relative to that
 * slice's position. Each of them rejects buffers with any other byte order, because the fields are
 * little-endian.
 */
package app.playcore;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class EndOfCentralDirectory {
    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    public static long readCentralDirectoryOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        // The directory offset is the unsigned 32-bit field 16 bytes into the record; absolute
        // reads leave the buffer position unchanged.
        return readUnsignedInt(buffer, buffer.position() + 16);
    }

    public static long readCentralDirectorySize(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        // The directory size is the unsigned field 12 bytes into the record.
        return readUnsignedInt(buffer, buffer.position() + 12);
    }

    /**
     * Returns null when no record is found or the file is shorter than 22 bytes, the record's
     * fixed length with an empty comment.
     */
    static Pair findEocd(RandomAccessFile file) throws IOException {
        // First look for a record without an archive comment, then search the largest possible comment range.
        if (file.length() < 22) {
            return null;
        }
        Pair pair = findEocdInRange(file, 0);
        if (pair != null) {
            return pair;
        }
        // 65535 is the largest value the 16-bit comment-length field can hold.
        return findEocdInRange(file, 65535);
    }

    private static Pair findEocdInRange(RandomAccessFile file, int commentLength) throws IOException {
        long totalSize = file.length();
        if (totalSize < 22) {
            return null;
        }

        // The window is capped by what fits before the minimum record. Example: a 1000-byte file
        // with range 65535 gives 978, so the whole file is read from offset 0.
        int maxCommentLength = (int) Math.min(commentLength, totalSize - 22);
        ByteBuffer buf = ByteBuffer.allocate(22 + maxCommentLength);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = totalSize - buf.capacity();
        file.seek(bufOffsetInFile);
        file.readFully(buf.array(), buf.arrayOffset(), buf.capacity());

        int eocdOffset = findEocdOffset(buf);
        if (eocdOffset == -1) {
            return null;
        }

        ((Buffer) buf).position(eocdOffset);
        // The slice makes index 0 the record start, matching the offsets the read methods add to
        // position(). The order is set again because slice() resets it to big-endian.
        buf = buf.slice();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The second value is the record's absolute offset; a 1000-byte file with no comment
        // yields 978.
        return Pair.create(buf, bufOffsetInFile + eocdOffset);
    }

    private static int findEocdOffset(ByteBuffer buf) {
        checkLittleEndian(buf);

        int capacity = buf.capacity();
        if (capacity < 22) {
            return -1;
        }
        int lastRecordStart = capacity - 22;
        int maxCommentSize = 65535;
        int commentLimit = Math.min(lastRecordStart, maxCommentSize);

        // Scans backward from the last place a record could start. A signature counts only if its
        // stored comment length equals the bytes that follow it, which rejects signature bytes
        // sitting inside a comment. The match nearest the end wins.
        for (int expectedCommentLength = 0; expectedCommentLength <= commentLimit; expectedCommentLength++) {
            int sigOffset = lastRecordStart - expectedCommentLength;
            // 101010256 is the end of central directory signature 0x06054b50
            if (buf.getInt(sigOffset) == 101010256) {
                // The char cast reads the 16-bit length as unsigned, so values above 32767 stay
                // positive.
                char actualCommentLength = (char) buf.getShort(sigOffset + 20);
                if (actualCommentLength == expectedCommentLength) {
                    return sigOffset;
                }
            }
        }
        return -1;
    }

    public static void setCentralDirectoryOffset(ByteBuffer buffer, long offset) {
        checkLittleEndian(buffer);
        int offsetLocation = 16 + buffer.position();
        // Rejects values outside the unsigned 32-bit range before truncating to int.
        if (offset >= 0L && offset <= 0xFFFFFFFFL) {
            buffer.putInt(offsetLocation, (int) offset);
        } else {
            throw new IllegalArgumentException("uint32 value of out range: " + offset);
        }
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        // Masking gives the unsigned value of the signed int, so -1 becomes 4294967295.
        return buffer.getInt(offset) & 0xffffffffL;
    }
}
