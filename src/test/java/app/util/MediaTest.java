/*
 * Checks reading a clock value from a fixed packet for a chosen stream id, and building the list
 * of three buffers made from a 19-byte header.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import media.ParsableByteArray;

public class MediaTest {
    /**
     * The value expected when no timestamp is found; it equals Long.MIN_VALUE + 1.
     */
    private static final long NO_VALUE = -9223372036854775807L;

    @Test
    public void parseFrameTimestampReadsTheClockOfTheAdaptationField() {
        byte[] packet = {0x47, 0x01, 0x00, 0x20, 0x07, 0x10, 0, 0, 0, 0x01, (byte) 0x80, 0, 0, 0};
        assertEquals(3L, AppHelpers.parseFrameTimestamp(new ParsableByteArray(packet), 0, 0x100));
        // Asking for a different stream id than the packet's gives no value.
        assertEquals(NO_VALUE, AppHelpers.parseFrameTimestamp(new ParsableByteArray(packet), 0, 0x101));
        // A packet cut to four bytes has no room for the clock, so it also gives no value.
        assertEquals(NO_VALUE, AppHelpers.parseFrameTimestamp(new ParsableByteArray(Arrays.copyOf(packet, 4)), 0, 0x100));
    }

    @Test
    public void buildFrameListGivesHeaderPreSkipAndSeekPreRoll() {
        byte[] header = new byte[19];
        header[10] = 0x38;
        header[11] = 0x01;
        // The list holds the header array itself, then two 8-byte values derived from bytes 10 and
        // 11.
        List<?> buffers = AppHelpers.buildFrameList(header);
        assertEquals(3, buffers.size());
        assertSame(header, buffers.get(0));
        // The values are read back in native byte order, the order in which the helper is expected
        // to write them.
        assertEquals(6500000L, ByteBuffer.wrap((byte[]) buffers.get(1)).order(ByteOrder.nativeOrder()).getLong());
        assertEquals(80000000L, ByteBuffer.wrap((byte[]) buffers.get(2)).order(ByteOrder.nativeOrder()).getLong());
    }
}
