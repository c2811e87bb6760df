/*
 * Checks unsigned parsing of decimal strings. The result is a holder whose value field carries the
 * bits, or null when the input is malformed or out of range.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UnsignedParseTest {
    @Test
    public void parseULongReadsUpTo2To64Minus1() {
        assertEquals("18446744073709551615", Long.toUnsignedString(AppHelpers.parseULong("18446744073709551615").value));
        // A leading plus sign is accepted, but a minus sign is not.
        assertEquals(7L, AppHelpers.parseULong("+7").value);
    }

    @Test
    public void parseUIntReadsUpTo2To32Minus1() {
        assertEquals("4294967295", Integer.toUnsignedString(AppHelpers.parseUInt("4294967295").value));
        assertEquals(7, AppHelpers.parseUInt("+7").value);
    }

    @Test
    public void malformedOrTooLargeInputGivesNull() {
        // One past the maximum, a value ten times too large, empty input, a lone sign, a negative
        // number and trailing letters each give null.
        for (String input : new String[] {"18446744073709551616", "99999999999999999999", "", "+", "-1", "12a"}) {
            assertNull(input, AppHelpers.parseULong(input));
        }
        for (String input : new String[] {"4294967296", "42949672950", "", "+", "-1", "12a"}) {
            assertNull(input, AppHelpers.parseUInt(input));
        }
    }
}
