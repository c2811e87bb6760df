/*
 * Checks the 233-bit binary-field helpers against a BigInteger model. Polynomials over GF(2) are
 * multiplied without carries and reduced by x^233 + x^74 + 1. Values travel as four little-endian
 * 64-bit words, except that the multiply-and-add helper XORs into an eight-word accumulator that
 * is not reduced.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class BinaryFieldTest {
    private static final BigInteger ONE = BigInteger.ONE;
    /**
     * Bits 233, 74 and 0 are set, which gives the trinomial x^233 + x^74 + 1.
     */
    private static final BigInteger MODULUS = ONE.shiftLeft(233).or(ONE.shiftLeft(74)).or(ONE);

    /**
     * The product is the XOR of one shifted copy of a for each set bit of b, so no carries
     * propagate.
     */
    private static BigInteger carrylessMultiply(BigInteger a, BigInteger b) {
        BigInteger product = BigInteger.ZERO;
        for (int i = 0; i < b.bitLength(); i++) {
            if (b.testBit(i)) {
                product = product.xor(a.shiftLeft(i));
            }
        }
        return product;
    }

    private static BigInteger reduce(BigInteger value) {
        // Each pass cancels the top bit by XOR with the modulus shifted so its bit 233 lines up;
        // for a value of bit length 240 the modulus is shifted by 6.
        while (value.bitLength() > 233) {
            value = value.xor(MODULUS.shiftLeft(value.bitLength() - 234));
        }
        return value;
    }

    private static long[] words(BigInteger value, int count) {
        long[] words = new long[count];
        for (int i = 0; i < count; i++) {
            // longValue keeps the low 64 bits, so word i holds bits 64i to 64i+63.
            words[i] = value.shiftRight(64 * i).longValue();
        }
        return words;
    }

    private static BigInteger value(long[] words) {
        BigInteger value = BigInteger.ZERO;
        for (int i = words.length - 1; i >= 0; i--) {
            // Reading the word through Long.toUnsignedString keeps a word with its top bit set
            // from counting as negative.
            value = value.shiftLeft(64).or(new BigInteger(Long.toUnsignedString(words[i])));
        }
        return value;
    }

    @Test
    public void arithmeticMatchesCarrylessMultiplyModTheTrinomial() {
        BigInteger[] values = {ONE, ONE.shiftLeft(232), ONE.shiftLeft(233).subtract(ONE),
                new BigInteger("1d2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e", 16)};
        long[] result = new long[4];
        for (BigInteger a : values) {
            for (BigInteger b : values) {
                AppHelpers.multiplyLongs(words(a, 4), words(b, 4), result);
                assertEquals(a + " * " + b, reduce(carrylessMultiply(a, b)), value(result));
                // The expected accumulator is this value XORed with the unreduced product. A
                // product has degree at most 464, so bit 465 lies above it and must come through
                // unchanged.
                BigInteger accumulated = ONE.shiftLeft(465).or(BigInteger.valueOf(12345));
                long[] accumulator = words(accumulated, 8);
                AppHelpers.multiplyAndAddLongs(words(a, 4), words(b, 4), accumulator);
                assertEquals(accumulated.xor(carrylessMultiply(a, b)), value(accumulator));
            }
            BigInteger square = reduce(carrylessMultiply(a, a));
            AppHelpers.squareLongs(words(a, 4), result);
            assertEquals(square, value(result));
            // A count of 0 still squares once and must match squareLongs.
            AppHelpers.squareLongsNTimes(words(a, 4), 0, result);
            assertEquals(square, value(result));
            // A count of 3 is expected to give a^8, which the test builds as the square of a^4.
            AppHelpers.squareLongsNTimes(words(a, 4), 3, result);
            BigInteger fourth = reduce(carrylessMultiply(square, square));
            assertEquals(reduce(carrylessMultiply(fourth, fourth)), value(result));
        }
    }
}
