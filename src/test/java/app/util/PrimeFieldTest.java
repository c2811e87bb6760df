/*
 * Checks the 128-bit prime-field helpers against BigInteger arithmetic modulo p = 2^128 - 2^97 -
 * 1, for every pair from a set of edge values. Field elements are four little-endian 32-bit words.
 * Results are written into an array the caller supplies, and the test reuses that array across
 * calls.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class PrimeFieldTest {
    private static final BigInteger ONE = BigInteger.ONE;
    private static final BigInteger P = ONE.shiftLeft(128).subtract(ONE.shiftLeft(97)).subtract(ONE);

    private static int[] words(BigInteger value) {
        int[] words = new int[4];
        for (int i = 0; i < 4; i++) {
            words[i] = value.shiftRight(32 * i).intValue();
        }
        return words;
    }

    private static BigInteger value(int[] words) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 3; i >= 0; i--) {
            // Masking with 0xffffffffL keeps a word with its top bit set from being read as
            // negative.
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xffffffffL));
        }
        return value;
    }

    @Test
    public void arithmeticMatchesBigIntegerModP() {
        // Covers zero, one, and p - 1 and p - 2 for wraparound, plus a value just above 2^127 and
        // a value with long runs of set bits.
        BigInteger[] values = {BigInteger.ZERO, ONE, P.subtract(ONE), P.subtract(BigInteger.TWO),
                ONE.shiftLeft(127).add(BigInteger.valueOf(0x1234567)), new BigInteger("fffffffc0000000000000000ffffffff", 16)};
        int[] result = new int[4];
        for (BigInteger a : values) {
            for (BigInteger b : values) {
                AppHelpers.addInts(words(a), words(b), result);
                assertEquals(a + " + " + b, a.add(b).mod(P), value(result));
                AppHelpers.subtractInts(words(a), words(b), result);
                assertEquals(a + " - " + b, a.subtract(b).mod(P), value(result));
                AppHelpers.multiplyModInts(words(a), words(b), result);
                assertEquals(a + " * " + b, a.multiply(b).mod(P), value(result));
            }
            AppHelpers.squareInts(words(a), result);
            assertEquals(a.pow(2).mod(P), value(result));
            AppHelpers.squareIntsNTimes(words(a), 0, result);
            assertEquals(a.pow(2).mod(P), value(result));
            // A count of 3 must give a^8, that is three squarings, while a count of 0 gives a^2
            // just as squareInts does.
            AppHelpers.squareIntsNTimes(words(a), 3, result);
            assertEquals(a.pow(8).mod(P), value(result));
            // isZeroInts must return -1, with all bits set, for zero and 0 for anything else,
            // which makes the result usable as a mask.
            assertEquals(a.signum() == 0 ? -1 : 0, AppHelpers.isZeroInts(words(a)));
        }
    }
}
