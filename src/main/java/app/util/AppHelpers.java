/*
 * Static helpers for unrelated parts of the app, shared through one class that also acts as a
 * ValueSupplier. The largest group does arithmetic in place on caller-owned arrays, in two forms.
 * One is modular arithmetic on 128-bit values held as four 32-bit words: add, subtract, multiply
 * and square, each reduced through reduceWideInts, addCarryInts and incrementInts. The other is
 * binary-polynomial arithmetic on four 64-bit limbs: a carry-less multiply through unpackLimbs and
 * multiplyStep, squaring by bit interleaving, and reduceLongs. The rest covers unsigned decimal
 * parsing, reading a timestamp from a packet, React promise settling, purchase record conversion,
 * bytecode boxing, polymorphic JSON decoding, and coroutine and ViewModel helpers.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ObjectAlreadyConsumedException;
import com.facebook.react.bridge.Promise;

import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.internal.JsonExceptionsKt;

import measurement.FlagRegistry;

import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat128;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import store.PurchaseRecord;

public class AppHelpers implements ValueSupplier {
    // Field modulus as little-endian 32-bit words.
    public static final int[] SIGNED_OFFSETS_A = {-1, -1, -1, -3};
    public static final int[] SIGNED_OFFSETS_B = {1, 0, 0, 4, -2, -1, 3, -4};
    public static final int[] SIGNED_OFFSETS_C = {-1, -1, -1, -5, 1, 0, -4, 3};
    public static final AppHelpers INSTANCE = new AppHelpers();
    public static final internal.Symbol NULL_SENTINEL = new internal.Symbol("NULL");
    public static final internal.Symbol UNINITIALIZED_SENTINEL = new internal.Symbol("UNINITIALIZED");

    // Returns -1 when all four words are zero, otherwise 0.
    public static int isZeroInts(int[] a) {
        // OR-ing all four words leaves a nonzero accumulator exactly when some word is nonzero.
        int accumulated = 0;
        for (int index = 0; index < 4; index++) {
            accumulated |= a[index];
        }
        // (acc >>> 1) | (acc & 1) is nonzero only for a nonzero acc and is never negative, so
        // subtracting 1 goes negative only for zero; the arithmetic shift then spreads that sign
        // bit. For acc = 0x80000000 this gives 0x40000000 - 1, so the result is 0, whereas a plain
        // acc - 1 would have gone wrong for negative words.
        return (((accumulated >>> 1) | (accumulated & 1)) - 1) >> 31;
    }

    /**
     * Parses a decimal string as an unsigned 64-bit value and returns null for empty input, a lone
     * or non-'+' leading sign, a non-digit, or overflow. Example: "+18" gives 18, and "-1" gives
     * null.
     */
    public static final unsigned.UnsignedLong parseULong(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        validation.Checks.checkRadix(10);
        int index = 0;
        int length = str.length();
        if (length != 0) {
            // Any first character below '0' counts as a sign; only '+' followed by at least one
            // more character is accepted, and index 1 skips it.
            if (Intrinsics.compare(str.charAt(0), 48) < 0) {
                index = 1;
                if (length == 1 || str.charAt(0) != '+') {
                    return null;
                }
            }
        } else {
            return null;
        }
        // The starting limit is a cheap first bound. Only when the running result exceeds it is
        // the exact bound computed, and this happens at most once, because afterwards limit no
        // longer equals the starting value.
        long limit = 512409557603043100L;
        long radix = 10;
        long result = 0;
        while (true) {
            if (index < length) {
                int digit = Character.digit(str.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                if (numbers.UnsignedCompare.compareLongs(result, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        break;
                    }
                    // For a radix of 10 the positive branch runs: (Long.MAX_VALUE / radix) << 1
                    // approximates the unsigned maximum divided by the radix, and the unsigned
                    // remainder test adds 1 when the estimate is one short.
                    if (radix < 0L) {
                        if (numbers.UnsignedCompare.compareLongs(-1L, radix) < 0) {
                            limit = 0L;
                        } else {
                            limit = 1L;
                        }
                    } else {
                        long quotient = Long.MAX_VALUE / radix << 1;
                        limit = quotient + (numbers.UnsignedCompare.compareLongs(-1L - quotient * radix, radix) >= 0 ? 1 : 0);
                    }
                    // A result above the exact bound would overflow when multiplied by the radix,
                    // so parsing stops with null.
                    if (numbers.UnsignedCompare.compareLongs(result, limit) > 0) {
                        break;
                    }
                }
                long shifted = result * radix;
                result = (digit & 4294967295L) + shifted;
                // Adding the digit can still wrap past the unsigned maximum; a sum that compares
                // below the shifted value shows the wrap.
                if (numbers.UnsignedCompare.compareLongs(result, shifted) < 0) {
                    break;
                }
                index++;
            } else {
                return new unsigned.UnsignedLong(result);
            }
        }
        return null;
    }

    /**
     * Parses a decimal string as an unsigned 32-bit value, with the same sign and failure rules as
     * parseULong. Example: "42" goes 0 -> 4 -> 42, and "4294967296" returns null on overflow.
     */
    public static final unsigned.UnsignedInt parseUInt(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        validation.Checks.checkRadix(10);
        int index = 0;
        int length = str.length();
        if (length != 0) {
            char charAt = str.charAt(0);
            if (Intrinsics.compare(charAt, 48) < 0) {
                index = 1;
                if (length == 1 || charAt != '+') {
                    return null;
                }
            }
        } else {
            return null;
        }
        // Only a first guess; exceeding it triggers a single exact recomputation of the bound
        // below.
        int limit = 119304647;
        int result = 0;
        while (true) {
            if (index < length) {
                int digit = Character.digit(str.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                if (numbers.UnsignedCompare.compareInts(result, limit) > 0) {
                    if (limit != 119304647) {
                        break;
                    }
                    // Exact bound: 4294967295 / 10 = 429496729; any larger result would overflow
                    // when multiplied by 10.
                    limit = (int) ((4294967295L & 0xffffffffL) / (10 & 4294967295L));
                    if (numbers.UnsignedCompare.compareInts(result, limit) > 0) {
                        break;
                    }
                }
                int shifted = result * 10;
                result = digit + shifted;
                // An unsigned sum below the shifted value means digit + result * 10 wrapped past
                // 2^32 - 1.
                if (numbers.UnsignedCompare.compareInts(result, shifted) < 0) {
                    break;
                }
                index++;
            } else {
                return new unsigned.UnsignedInt(result);
            }
        }
        return null;
    }

    /**
     * Adds 1 to word 0 and 2 to word 3, with carries through words 1 and 2, and drops any carry
     * out of word 3. Mod 2^128 this subtracts the modulus, because the words -1, -1, -1, -3 equal
     * 2^128 - (2 * 2^96 + 1).
     */
    public static void incrementInts(int[] a) {
        int d = a[0];
        long sum = (((long) d) & 4294967295L) + 1;
        a[0] = (int) sum;
        long carry = sum >> 32;
        // Words 1 and 2 change only when the low word wraps from 0xFFFFFFFF to 0.
        if (carry != 0) {
            int d2 = a[1];
            long sum2 = carry + (((long) d2) & 4294967295L);
            a[1] = (int) sum2;
            long carry2 = sum2 >> 32;
            int d3 = a[2];
            long sum3 = carry2 + (4294967295L & ((long) d3));
            a[2] = (int) sum3;
            carry = sum3 >> 32;
        }
        int d4 = a[3];
        // The carry out of word 2 is folded in here, and any carry past the top word is discarded
        // as wrap-around mod 2^128.
        a[3] = (int) ((4294967295L & ((long) d4)) + 2 + carry);
    }

    /**
     * Squares into an 8-word product, then reduces it to four words in result.
     */
    public static void squareInts(int[] a, int[] result) {
        int[] wide = new int[8];
        Nat128.square(a, wide);
        reduceWideInts(wide, result);
    }

    /**
     * Squaring a binary polynomial only spreads its bits apart with zeros between them, so the
     * 4-limb input is interleaved into 8 limbs and then reduced without any multiplication.
     */
    public static void squareLongs(long[] a, long[] result) {
        long[] wide = new long[8];
        Interleave.expand64To128(a, 0, 4, wide, 0);
        reduceLongs(wide, result);
    }

    /**
     * Squares count times in succession. The first squaring always happens, so a count of 0 or
     * below still gives one squaring. After the first pass result is the input, so a and result
     * may be the same array.
     */
    public static void squareLongsNTimes(long[] a, int count, long[] result) {
        long[] wide = new long[8];
        Interleave.expand64To128(a, 0, 4, wide, 0);
        // Each pass reduces the wide buffer into result, then re-expands result for the next
        // squaring.
        while (true) {
            reduceLongs(wide, result);
            count--;
            if (count > 0) {
                Interleave.expand64To128(result, 0, 4, wide, 0);
            } else {
                return;
            }
        }
    }

    /**
     * Repeated modular squaring over 32-bit words, with the same loop shape as squareLongsNTimes:
     * at least one squaring, then result is squared in place.
     */
    public static void squareIntsNTimes(int[] a, int count, int[] result) {
        int[] wide = new int[8];
        Nat128.square(a, wide);
        while (true) {
            reduceWideInts(wide, result);
            count--;
            if (count > 0) {
                Nat128.square(result, wide);
            } else {
                return;
            }
        }
    }

    /**
     * Modular subtraction: a nonzero borrow from Nat128.sub means a < b, so the raw 128-bit
     * difference is corrected by subtracting 1 from word 0 and 2 from word 3, which adds the
     * modulus back mod 2^128.
     */
    public static void subtractInts(int[] a, int[] b, int[] result) {
        if (Nat128.sub(a, b, result) != 0) {
            // The masked word minus 1 is -1 only when the word was 0; the signed shift then yields
            // a borrow of -1 for the next word.
            long diff = (((long) result[0]) & 4294967295L) - 1L;
            result[0] = (int) diff;
            long borrow = diff >> 32;
            if (borrow != 0L) {
                long diff2 = borrow + (((long) result[1]) & 4294967295L);
                result[1] = (int) diff2;
                long diff3 = (diff2 >> 32) + (((long) result[2]) & 4294967295L);
                result[2] = (int) diff3;
                borrow = diff3 >> 32;
            }
            // The borrow (0 or -1) from the middle words is applied together with the -2 on the
            // top word.
            result[3] = (int) ((4294967295L & ((long) result[3])) - 2L + borrow);
        }
    }

    /**
     * Modular addition: the four words are added with carry, then the sum is reduced once if it
     * overflowed 128 bits or reached the modulus.
     */
    public static void addInts(int[] a, int[] b, int[] result) {
        long sum = (((long) a[0]) & 4294967295L) + (4294967295L & ((long) b[0]));
        result[0] = (int) sum;
        // Unsigned carry between words, taken from bit 32 of the previous partial sum.
        long sum2 = (sum >>> 32) + (((long) a[1]) & 4294967295L) + (4294967295L & ((long) b[1]));
        result[1] = (int) sum2;
        long sum3 = (sum2 >>> 32) + (((long) a[2]) & 4294967295L) + (4294967295L & ((long) b[2]));
        result[2] = (int) sum3;
        long sum4 = (sum3 >>> 32) + (((long) a[3]) & 4294967295L) + (4294967295L & ((long) b[3]));
        result[3] = (int) sum4;
        // The shift test is a cheap filter: only a top word near all-ones can be at or above the
        // modulus, so the full Nat128.gte compare runs only then. incrementInts then subtracts the
        // modulus.
        if (((int) (sum4 >>> 32)) != 0 || (result[3] >>> 1) >= 2147483646 && Nat128.gte(result, SIGNED_OFFSETS_A)) {
            incrementInts(result);
        }
    }

    /**
     * Full 256-bit product into an 8-word scratch buffer, then reduction into result.
     */
    public static void multiplyModInts(int[] a, int[] b, int[] result) {
        int[] wide = new int[8];
        Nat128.mul(a, b, wide);
        reduceWideInts(wide, result);
    }

    /**
     * Carry-less product of two 4-limb binary polynomials into 8 unreduced 64-bit words. result
     * must hold 8 entries and start as zeros, because every step XORs into it.
     */
    public static void multiplyFieldLongs(long[] a, long[] b, long[] result) {
        long[] aa = new long[4];
        long[] bb = new long[4];
        // Splits each operand into 59-bit pieces so that one multiplyStep result fits in two
        // limbs.
        unpackLimbs(a, aa);
        unpackLimbs(b, bb);
        long[] tt = new long[8];
        // Products of matching pieces go to the diagonal positions; the XOR passes and cross
        // products below follow a Karatsuba-style scheme that avoids computing every piece pair.
        multiplyStep(tt, aa[0], bb[0], result, 0);
        multiplyStep(tt, aa[1], bb[1], result, 1);
        multiplyStep(tt, aa[2], bb[2], result, 2);
        multiplyStep(tt, aa[3], bb[3], result, 3);
        // Running XOR from the top down makes each limb also carry its lower neighbour's product,
        // preparing for the middle terms.
        for (int i = 5; i > 0; i--) {
            result[i] = result[i] ^ result[i - 1];
        }
        // Cross terms from the XOR of neighbouring pieces of the low half and the high half.
        multiplyStep(tt, aa[0] ^ aa[1], bb[0] ^ bb[1], result, 1);
        multiplyStep(tt, aa[2] ^ aa[3], bb[2] ^ bb[3], result, 3);
        // A second running XOR, two limbs apart, combines the half products before the cross-half
        // term.
        for (int i = 7; i > 1; i--) {
            result[i] = result[i] ^ result[i - 2];
        }
        long a0 = aa[0] ^ aa[2];
        long a1 = aa[1] ^ aa[3];
        long b0 = bb[0] ^ bb[2];
        long b1 = bb[1] ^ bb[3];
        // Cross-half product of all-XOR combinations; the partial products in tt2 correct it into
        // the limbs below.
        multiplyStep(tt, a0 ^ a1, b0 ^ b1, result, 3);
        // Scratch space for two more products that are XORed into positions 2 to 5, not added
        // directly.
        long[] tt2 = new long[3];
        multiplyStep(tt, a0, b0, tt2, 0);
        multiplyStep(tt, a1, b1, tt2, 1);
        long t0 = tt2[0];
        long t1 = tt2[1];
        result[2] = t0 ^ result[2];
        result[3] = (t1 ^ result[3]) ^ t0;
        result[4] = result[4] ^ (tt2[2] ^ t1);
        result[5] = result[5] ^ tt2[2];
        long z0 = result[0];
        long z1 = result[1];
        long z2 = result[2];
        long z3 = result[3];
        long z4 = result[4];
        long z5 = result[5];
        long z6 = result[6];
        long z7 = result[7];
        // Repacks the 59-bit limbs into 64-bit words: each word takes the rest of one limb and the
        // start of the next, with the shift growing by 5 each step.
        result[0] = z0 ^ (z1 << 59);
        result[1] = (z1 >>> 5) ^ (z2 << 54);
        result[2] = (z2 >>> 10) ^ (z3 << 49);
        result[3] = (z3 >>> 15) ^ (z4 << 44);
        result[4] = (z4 >>> 20) ^ (z5 << 39);
        result[5] = (z5 >>> 25) ^ (z6 << 34);
        result[6] = (z6 >>> 30) ^ (z7 << 29);
        result[7] = z7 >>> 35;
    }

    /**
     * Full binary-field multiply: unreduced 8-word product, then reduction to four limbs.
     */
    public static void multiplyLongs(long[] a, long[] b, long[] result) {
        long[] wide = new long[8];
        multiplyFieldLongs(a, b, wide);
        reduceLongs(wide, result);
    }

    /**
     * XORs the unreduced 8-word product into result, so result must have 8 entries and stays
     * unreduced until the caller reduces it.
     */
    public static void multiplyAndAddLongs(long[] a, long[] b, long[] result) {
        long[] wide = new long[8];
        multiplyFieldLongs(a, b, wide);
        xorLongs(result, wide, result);
    }

    /**
     * Carry-less multiply of a 59-bit piece a by b. The product's low 59 bits are XORed into
     * result[index] and the rest into result[index + 1]. tt is a scratch window table that must
     * have 8 entries with tt[0] still 0.
     */
    public static void multiplyStep(long[] tt, long a, long b, long[] result, int index) {
        // Entry k of tt becomes the carry-less product of k and b for k = 1..7; tt[0] is never
        // written, so it must stay 0.
        tt[1] = b;
        tt[2] = tt[1] << 1;
        tt[3] = tt[2] ^ b;
        tt[4] = tt[2] << 1;
        tt[5] = tt[4] ^ b;
        tt[6] = tt[3] << 1;
        tt[7] = tt[6] ^ b;
        // The lowest 6 bits of a are handled as two 3-bit windows, the second shifted by 3.
        int i1 = (int) a;
        long ax = tt[i1 & 7];
        long v0 = ax ^ (tt[(i1 >>> 3) & 7] << 3);
        int s = 54;
        long v1 = 0;
        // Each pass takes the next 6 bits of a, starting at bit 54 and moving down to bit 6, and
        // places the window product at that bit offset.
        do {
            int i = (int) (a >>> s);
            long i0 = tt[i & 7];
            long vx = i0 ^ (tt[(i >>> 3) & 7] << 3);
            v0 ^= vx << s;
            // Java masks long shift counts to 6 bits, so >>> -s is >>> (64 - s); this collects the
            // bits that v0 << s pushed past bit 63.
            v1 ^= vx >>> (-s);
            s -= 6;
        } while (s > 0);
        // Masking to 59 bits keeps the limb layout that multiplyFieldLongs expects; bits 59 and up
        // go into the next limb together with v1.
        result[index] = result[index] ^ (v0 & 0x7ffffffffffffffL);
        result[index + 1] = result[index + 1] ^ ((v0 >>> 59) ^ (v1 << 5));
    }

    /**
     * Reduces an 8-word (256-bit) product a into four words z. The high words x4..x7 are folded
     * into the low half with the doublings set by the modulus, and any remaining carry is handled
     * by addCarryInts.
     */
    public static void reduceWideInts(int[] a, int[] z) {
        long x0 = ((long) a[0]) & 4294967295L;
        long x1 = ((long) a[1]) & 4294967295L;
        long x2 = ((long) a[2]) & 4294967295L;
        long x3 = ((long) a[3]) & 4294967295L;
        int x4 = a[4];
        int x5 = a[5];
        int x6 = a[6];
        long x7 = 4294967295L & ((long) a[7]);
        // Folding works from the top: the fold of x7 feeds x6's term, which feeds x5's, so each
        // later fold includes the earlier ones.
        long cc0 = (x6 & 4294967295L) + (x7 << 1);
        long c1 = (x5 & 4294967295L) + (cc0 << 1);
        long cc1 = (x4 & 4294967295L) + (c1 << 1);
        long cc2 = x0 + cc1;
        z[0] = (int) cc2;
        long cc3 = (cc2 >>> 32) + x1 + c1;
        z[1] = (int) cc3;
        long cc4 = (cc3 >>> 32) + x2 + cc0;
        z[2] = (int) cc4;
        long cc5 = (cc4 >>> 32) + x3 + x7 + (cc1 << 1);
        z[3] = (int) cc5;
        // The carry out of the top word may be more than 1; addCarryInts keeps folding it until
        // none is left and then normalises below the modulus.
        addCarryInts((int) (cc5 >>> 32), z);
    }

    /**
     * Reduces an 8-limb binary polynomial to four limbs with XOR shifts. The output's top limb
     * keeps 41 bits, and the higher bits are folded back into the low limbs.
     */
    public static void reduceLongs(long[] a, long[] z) {
        long x0 = a[0];
        long x1 = a[1];
        long x2 = a[2];
        long x3 = a[3];
        long x4 = a[4];
        long x5 = a[5];
        long x6 = a[6];
        long x7 = a[7];
        long v5 = x5 ^ x7 >>> 31;
        long v4 = x4 ^ (x7 >>> 41 ^ x7 << 33) ^ x6 >>> 31;
        long v3 = x3 ^ x7 << 23 ^ (x6 >>> 41 ^ x6 << 33) ^ v5 >>> 31;
        // Bits of v3 above bit 41 cannot stay in z[3]; they are folded into z[0] and, shifted by
        // 10, into z[1].
        long top = v3 >>> 41;
        z[0] = x0 ^ v4 << 23 ^ top;
        z[1] = top << 10 ^ (x1 ^ v5 << 23 ^ (v4 >>> 41 ^ v4 << 33));
        z[2] = x2 ^ x6 << 23 ^ (v5 >>> 41 ^ v5 << 33) ^ v4 >>> 31;
        // The mask keeps only the low 41 bits, the bits that were not folded back above.
        z[3] = 0x1ffffffffffL & v3;
    }

    /**
     * Folds a carry out of the top word back in by adding it to word 0 and twice it to word 3,
     * repeating while that creates a new carry. It then subtracts the modulus once if z is at or
     * above it.
     */
    public static void addCarryInts(int carry, int[] z) {
        long sum;
        for (; carry != 0; carry = (int) (sum >> 32)) {
            long carryBits = carry & 4294967295L;
            long sum0 = (((long) z[0]) & 4294967295L) + carryBits;
            z[0] = (int) sum0;
            long next = sum0 >> 32;
            if (next != 0L) {
                long sum1 = next + (((long) z[1]) & 4294967295L);
                z[1] = (int) sum1;
                long sum2 = (sum1 >> 32) + (((long) z[2]) & 4294967295L);
                z[2] = (int) sum2;
                next = sum2 >> 32;
            }
            // The top word gets 2 * carry plus whatever borrowed through the middle words; bit 32
            // of this sum becomes the next loop's carry.
            sum = (4294967295L & ((long) z[3])) + (carryBits << 1) + next;
            z[3] = (int) sum;
        }
        // Same cheap top-word filter as addInts before the full comparison.
        if (z[3] >>> 1 >= 2147483646 && Nat128.gte(z, SIGNED_OFFSETS_A)) {
            incrementInts(z);
        }
    }

    /**
     * Word-wise XOR of 8 limbs, which is addition for binary polynomials; result may be the same
     * array as a or b.
     */
    public static void xorLongs(long[] a, long[] b, long[] result) {
        result[0] = a[0] ^ b[0];
        result[1] = a[1] ^ b[1];
        result[2] = a[2] ^ b[2];
        result[3] = a[3] ^ b[3];
        result[4] = a[4] ^ b[4];
        result[5] = a[5] ^ b[5];
        result[6] = a[6] ^ b[6];
        result[7] = a[7] ^ b[7];
    }

    /**
     * Cuts four 64-bit words into 59-bit pieces at offsets 0, 59, 118 and 177. The pieces in z[0]
     * to z[2] are masked, and z[3] keeps all remaining high bits.
     */
    public static void unpackLimbs(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        z[0] = x0 & 0x7ffffffffffffffL;
        z[1] = (x0 >>> 59 ^ x1 << 5) & 0x7ffffffffffffffL;
        z[2] = (x1 >>> 54 ^ x2 << 10) & 0x7ffffffffffffffL;
        z[3] = x2 >>> 49 ^ x3 << 15;
    }

    /**
     * Only the interleaving half of a binary-field squaring; the 8-limb output is unreduced.
     */
    public static void expandSquare(long[] a, long[] wide) {
        Interleave.expand64To128(a, 0, 4, wide, 0);
    }

    /**
     * Reads a 33-bit timestamp from a packet at position and returns -9223372036854775807
     * (Long.MIN_VALUE + 1) when any check fails. The reads advance data's position, so on return
     * it is past whatever was consumed.
     */
    public static long parseFrameTimestamp(media.ParsableByteArray data, int position, int pid) {
        data.setPosition(position);
        // At least 5 bytes are needed: the 4-byte header plus one length byte.
        if (data.limit - data.position < 5) {
            return -9223372036854775807L;
        }
        int header = data.readInt();
        // With bit 0x800000 set, the packet is rejected outright.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13-bit field in bits 8 to 20 of the header must equal pid; packets for other ids are
        // ignored.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The length byte must be at least 7 and 7 bytes must remain; only then is the flag byte
        // read, and bit 0x10 must be set. Short-circuiting keeps the flag byte unread when the
        // length test fails.
        if (data.readUnsignedByte() >= 7 && data.limit - data.position >= 7
                && (data.readUnsignedByte() & 0x10) == 16) {
            byte[] bytes = new byte[6];
            data.readBytes(bytes, 0, 6);
            // 33 bits: four whole bytes shifted into bits 32 to 1, plus the top bit of the fifth
            // byte as bit 0; the sixth byte is read but not used. Example: bytes 00 00 00 01 80
            // give (1 << 1) | 1 = 3.
            return (bytes[0] & 0xffL) << 25 | (bytes[1] & 0xffL) << 17 | (bytes[2] & 0xffL) << 9
                    | (bytes[3] & 0xffL) << 1 | (bytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * Byte order follows the platform's native order, so the same value can give different byte
     * sequences on different hardware.
     */
    public static byte[] longToBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(value);
        byte[] bytes = new byte[8];
        System.arraycopy(buffer.array(), 0, bytes, 0, 8);
        return bytes;
    }

    /**
     * Returns three entries: the header array itself (not copied), an 8-byte value derived from
     * header bytes 10 and 11, and a fixed 8-byte value. header must have at least 12 bytes.
     */
    public static List buildFrameList(byte[] header) {
        // Bytes 10 and 11 form a little-endian 16-bit count. Multiplying by 1e9 before dividing by
        // 48000 turns it into nanoseconds without losing precision: a count of 312 gives 312e9 /
        // 48000 = 6,500,000.
        long preSkipProduct = (((header[11] & 255) << 8) | (header[10] & 255)) * 1000000000L;
        long sampleRate = 48000;
        long preSkipNanos = preSkipProduct / sampleRate;
        ArrayList list = new ArrayList(3);
        list.add(header);
        list.add(longToBytes(preSkipNanos));
        // Encoded in native byte order, like the derived value.
        list.add(longToBytes(80000000L));
        return list;
    }

    /**
     * Thin entry point; any second settlement of the promise is swallowed by rejectPromiseSafely.
     */
    public static final void rejectPromise(Promise promise, String code, String message) {
        Intrinsics.checkNotNullParameter(promise, "<this>");
        rejectPromiseSafely(promise, code, message);
    }

    /**
     * Null and empty input both give a new empty list; otherwise each element must be a
     * PurchaseRecord, and records that convert to null are dropped.
     */
    public static List convertList(List list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        List purchaseInfoList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // The cast throws ClassCastException for any element that is not a PurchaseRecord.
            purchases.PurchaseInfo purchaseInfo = toPurchaseInfo((PurchaseRecord) it.next());
            if (purchaseInfo != null) {
                purchaseInfoList.add(purchaseInfo);
            }
        }
        return purchaseInfoList;
    }

    /**
     * Returns null for a null record or an empty payload; otherwise copies package id, developer
     * payload, timestamp and payload into a SubscriptionPurchaseInfo.
     */
    public static purchases.PurchaseInfo toPurchaseInfo(PurchaseRecord purchase) {
        purchases.SubscriptionPurchaseInfo subscriptionPurchaseInfo = null;
        if (purchase == null) {
            return null;
        }
        // TextUtils.isEmpty treats null and "" alike, so both give null.
        if (!TextUtils.isEmpty(purchase.payload)) {
            String packageId = purchase.packageId;
            String developerPayload = purchase.developerPayload;
            long purchaseTimestamp = purchase.timestamp;
            String purchasePayload = purchase.payload;
            common.Preconditions.checkNotEmpty(purchasePayload);
            subscriptionPurchaseInfo = new purchases.SubscriptionPurchaseInfo(packageId, developerPayload, purchaseTimestamp, purchasePayload);
        }
        return subscriptionPurchaseInfo;
    }

    public static void logVerbose(String str) {
        // The message is skipped when the tag's level is higher.
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", str);
        }
    }

    /**
     * Same tag check as logVerbose, at warn level.
     */
    public static void logWarn(String str) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", str);
        }
    }

    /**
     * Calls the named function on a container. thisValue must be a StringValue holding the name,
     * or the cast throws. A property of that name takes priority and must be a FunctionValue. With
     * no such property, only "hasOwnProperty" is handled, which returns TRUE_VALUE or FALSE_VALUE.
     */
    public static measurement.Value callObjectFunction(measurement.Container executionContext, measurement.Value thisValue, measurement.Scope scope, List<measurement.Value> arguments) {
        measurement.StringValue nameValue = (measurement.StringValue) thisValue;
        // A stored property named "hasOwnProperty" shadows the built-in branch below.
        if (executionContext.hasProperty(nameValue.value)) {
            measurement.Value property = executionContext.getProperty(nameValue.value);
            if (property instanceof measurement.FunctionValue) {
                return ((measurement.FunctionValue) property).call(scope, arguments);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", nameValue.value));
        } else if ("hasOwnProperty".equals(nameValue.value)) {
            measurement.ArgumentChecks.checkArgumentCount("hasOwnProperty", 1, arguments);
            // The argument is evaluated in scope first, so it may be an expression; its string
            // form is the property name tested.
            if (executionContext.hasProperty(scope.evaluate(arguments.get(0)).asString())) {
                return measurement.Value.TRUE_VALUE;
            }
            return measurement.Value.FALSE_VALUE;
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", nameValue.value));
        }
    }

    /**
     * Every slot gets its own new Label, so none are shared; a length of 0 gives an empty array.
     */
    public static bytecode.Label[] newArray(int length) {
        bytecode.Label[] labels = new bytecode.Label[length];
        for (int i = 0; i < length; i++) {
            labels[i] = new bytecode.Label();
        }
        return labels;
    }

    /**
     * Returns key + 1 for key 0 to 5. Any other key, negative ones included, falls through to 1,
     * so keys 0 and 9 both give 1. Example: key 3 matches value 4.
     */
    public static int indexOfNumber(int key) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int value = values[i];
            int ordinal = value - 1;
            if (ordinal == key) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Maps codes 0 to 5 to code + 2 (so 3 gives 5), and any other code to 0.
     */
    public static int mapCodeToValue(int code) {
        switch (code) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Key 1 is rejected; every other key, 0 included, maps to key - 2, so 2 gives 0 and 0 gives
     * -2.
     */
    public static int enumToNumber(int key) {
        if (key == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return key - 2;
        }
    }

    /**
     * Boxes the primitive on the stack. Sort 12 acts as OBJECT, and sorts other than the eight
     * primitive ones emit nothing.
     */
    public static void emitBoxing(bytecode.MethodVisitor methodVisitor, bytecode.Type type) {
        int sort = type.sort;
        switch (sort == 12 ? Type.OBJECT : sort) {
            case Type.BOOLEAN:
                // Each primitive case emits a static valueOf call with that primitive's
                // descriptor, replacing the primitive on the operand stack with its boxed
                // reference.
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", false);
                break;
            case Type.CHAR:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Character", "valueOf", "(C)Ljava/lang/Character;", false);
                break;
            case Type.BYTE:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", false);
                break;
            case Type.SHORT:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Short", "valueOf", "(S)Ljava/lang/Short;", false);
                break;
            case Type.INT:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false);
                break;
            case Type.FLOAT:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Float", "valueOf", "(F)Ljava/lang/Float;", false);
                break;
            case Type.LONG:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false);
                break;
            case Type.DOUBLE:
                methodVisitor.visitMethodInsn(Opcodes.INVOKESTATIC, "java/lang/Double", "valueOf", "(D)Ljava/lang/Double;", false);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the object unchanged; the index appears only in the exception message.
     */
    public static Object checkNotNullAt(Object object, int i) {
        if (object == null) {
            throw new NullPointerException("at index " + i);
        } else {
            return object;
        }
    }

    /**
     * Compares the raw type bits of the packed value: type 1 << 32 gives 0, type 2 << 32 gives 1,
     * and any other type gives 2.
     */
    public static final int sizeClassOf(long value) {
        long type = units.TextUnit.getRawType(value);
        return units.TextUnitType.isSameType(type, 4294967296L) ? 0 : units.TextUnitType.isSameType(type, 8589934592L) ? 1 : 2;
    }

    /**
     * Only ContinuationImpl instances are unwrapped, and only when intercepted() is not null; any
     * other continuation is returned as given.
     */
    public static final coroutines.Continuation getIntercepted(coroutines.Continuation continuation) {
        continuations.ContinuationImpl contImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof continuations.ContinuationImpl) {
            contImpl = (continuations.ContinuationImpl) continuation;
        } else {
            contImpl = null;
        }
        if (contImpl != null) {
            coroutines.Continuation intercepted = contImpl.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return continuation;
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until it finds an Activity. It returns
     * null for a null context, for a context that is not a wrapper, or for a wrapper whose base is
     * itself.
     */
    public static Object findActivity(Context context) {
        while (!Activity.class.isInstance(context)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper that returns itself as its base would loop forever, so the walk stops
            // here.
            if (context == baseContext) {
                return null;
            }
            context = baseContext;
        }
        return context;
    }

    /**
     * Multiplies the width by the high 32 bits of scaleFactor and the height by the low 32 bits,
     * each read as a float, and throws if scaleFactor is UNSPECIFIED. Example: a 100 x 40 size
     * with packScaleFactor(2f, 0.5f) gives 200 x 20.
     */
    public static final long scaleByFactor(long size, long scaleFactor) {
        float width = geometry.Size.getWidth(size);
        if (scaleFactor != layout.ScaleFactor.UNSPECIFIED) {
            float scaledWidth = width * Float.intBitsToFloat((int) (scaleFactor >> 32));
            float height = geometry.Size.getHeight(size);
            if (scaleFactor != layout.ScaleFactor.UNSPECIFIED) {
                float scaledHeight = height * Float.intBitsToFloat((int) (scaleFactor & 4294967295L));
                return sizes.Sizes.packSize(scaledWidth, scaledHeight);
            }
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        throw new IllegalStateException("ScaleFactor is unspecified");
    }

    /**
     * Packs scaleX's float bits into the high 32 bits and scaleY's into the low 32. The mask stops
     * a negative scaleY from sign-extending over the high half.
     */
    public static final long packScaleFactor(float scaleX, float scaleY) {
        long high = Float.floatToIntBits(scaleX);
        long packed = Float.floatToIntBits(scaleY) & 0xffffffffL | high << 32;
        return packed;
    }

    /**
     * A React promise can be settled only once; a second reject or resolve raises
     * ObjectAlreadyConsumedException, which is logged at debug level and swallowed so callers need
     * not track settlement.
     */
    public static final void rejectPromiseSafely(Promise promise, String code, String message) {
        Intrinsics.checkNotNullParameter(promise, "<this>");
        try {
            // No Throwable is attached; only the code and message reach JavaScript.
            promise.reject(code, message, (Throwable) null);
        } catch (ObjectAlreadyConsumedException e) {
            Log.d("IapPromises", "Already consumed " + e.getMessage());
        }
    }

    /**
     * Same single-settlement guard as rejectPromiseSafely, for resolving.
     */
    public static final void resolvePromiseSafely(Promise promise, Object value) {
        Intrinsics.checkNotNullParameter(promise, "<this>");
        try {
            promise.resolve(value);
        } catch (ObjectAlreadyConsumedException e) {
            Log.d("IapPromises", "Already consumed " + e.getMessage());
        }
    }

    /**
     * Ascent is negative (above the baseline) and descent positive, so the difference is the full
     * line extent: ascent -30 and descent 8 give 38.
     */
    public static final int getFontHeight(Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(fontMetricsInt, "<this>");
        return fontMetricsInt.descent - fontMetricsInt.ascent;
    }

    /**
     * Builds an unstarted continuation that runs block with receiver and reports to completion.
     */
    public static final coroutines.Continuation createCoroutine(functions.Function2 block, Object receiver, coroutines.Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        coroutines.Continuation continuation;
        // A block that is already a BaseContinuationImpl builds its own continuation through
        // create.
        if (block instanceof continuations.BaseContinuationImpl) {
            continuation = ((continuations.BaseContinuationImpl) block).create(receiver, completion);
        } else {
            coroutines.CoroutineContext context = completion.getContext();
            // Any other block is wrapped; the empty coroutine context selects a wrapper without a
            // context argument, and every other context is passed to the wrapper.
            continuation = context == coroutines.EmptyCoroutineContext.INSTANCE
                    ? new startup.RestrictedStartContinuation(completion, block, receiver)
                    : new startup.ContextStartContinuation(completion, context, block, receiver);
        }
        return continuation;
    }

    /**
     * The first JsonClassDiscriminator annotation on the descriptor overrides the Json
     * configuration's default discriminator key.
     */
    public static final String classDiscriminator(descriptors.SerialDescriptor descriptor, serialjson.Json json) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(json, "json");
        for (Annotation annotation : descriptor.getAnnotations()) {
            if (annotation instanceof serialjson.JsonClassDiscriminator) {
                return ((serialjson.JsonClassDiscriminator) annotation).discriminator();
            }
        }
        return json.configuration.classDiscriminator;
    }

    /**
     * For a polymorphic deserializer, with array polymorphism off, it reads the whole element, and
     * that element must be a JsonObject. The discriminator key picks the concrete serializer from
     * the serializers module, and the object is decoded again through a tree decoder with that
     * serializer. In all other cases the deserializer runs directly.
     */
    public static final Object decodeSerializableValuePolymorphic(serialjson.JsonDecoder decoder, serialization.DeserializationStrategy deserializer) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // With array polymorphism on, the type is not stored under a key, so this lookup is
        // skipped.
        if (deserializer instanceof serializers.AbstractPolymorphicSerializer && !decoder.getJson().configuration.useArrayPolymorphism) {
            serialjson.JsonElement element = decoder.decodeJsonElement();
            descriptors.SerialDescriptor descriptor = deserializer.getDescriptor();
            if (!(element instanceof serialjson.JsonObject)) {
                throw JsonExceptionsKt.JsonDecodingException(-1,
                        "Expected " + jvm.Reflection.getOrCreateKotlinClass(serialjson.JsonObject.class)
                                + " as the serialized body of " + descriptor.getSerialName()
                                + ", but had " + jvm.Reflection.getOrCreateKotlinClass(element.getClass()));
            }
            serialjson.JsonObject jsonObject = (serialjson.JsonObject) element;
            String discriminator = classDiscriminator(deserializer.getDescriptor(), decoder.getJson());
            serialjson.JsonElement discriminatorElement = jsonObject.get(discriminator);
            String type;
            // A missing discriminator key leaves type null, and the module lookup below receives
            // that null.
            if (discriminatorElement != null) {
                type = elements.JsonElements.jsonPrimitive(discriminatorElement).getContent();
            } else {
                type = null;
            }
            serializers.AbstractPolymorphicSerializer polymorphicSerializer = (serializers.AbstractPolymorphicSerializer) deserializer;
            serialization.DeserializationStrategy actualSerializer = decoder.getSerializersModule()
                    .getPolymorphicDeserializer(polymorphicSerializer.getBaseClass(), type);
            // The error names the missing or unknown discriminator and includes the object's text.
            if (actualSerializer == null) {
                throw JsonExceptionsKt.JsonDecodingException(-1,
                        text.Strings.concat("Polymorphic serializer was not found for ",
                                type == null ? "missing class discriminator ('null')" : "class discriminator '" + type + "'"),
                        jsonObject.toString());
            }
            serialjson.Json json = decoder.getJson();
            Intrinsics.checkNotNullParameter(json, "<this>");
            Intrinsics.checkNotNullParameter(discriminator, "discriminator");
            // The recursive call re-runs the polymorphic check with the concrete serializer over
            // the same object. The tree decoder gets the discriminator key and the concrete
            // descriptor.
            return decodeSerializableValuePolymorphic(
                    new decoding.JsonTreeDecoder(json, jsonObject, discriminator, actualSerializer.getDescriptor()),
                    actualSerializer);
        }
        return deserializer.deserialize(decoder);
    }

    /**
     * Returns the registered deserializer for className under the serializer's base class; when
     * none is found, throwSubtypeNotRegistered reports the name and base class.
     */
    public static final serialization.DeserializationStrategy findPolymorphicDeserializer(serializers.AbstractPolymorphicSerializer serializer, encoding.CompositeDecoder decoder, String className) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        serialization.DeserializationStrategy found = decoder.getSerializersModule()
                .getPolymorphicDeserializer(serializer.getBaseClass(), className);
        if (found == null) {
            validation.Checks.throwSubtypeNotRegistered(className, serializer.getBaseClass());
            throw null;
        }
        return found;
    }

    /**
     * Looks up the serializer registered for value's runtime class under the base class. When none
     * is found, the error names the value's class.
     */
    public static final serialization.SerializationStrategy findPolymorphicSerializer(serializers.AbstractPolymorphicSerializer serializer, encoding.Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        serialization.SerializationStrategy found = encoder.getSerializersModule()
                .getPolymorphicSerializer(serializer.getBaseClass(), value);
        if (found == null) {
            reflect.KClass valueClass = jvm.Reflection.getOrCreateKotlinClass(value.getClass());
            reflect.KClass baseClass = serializer.getBaseClass();
            Intrinsics.checkNotNullParameter(baseClass, "baseClass");
            // Anonymous and local classes have no simple name, so the class's string form is used
            // instead.
            String simpleName = ((jvm.ClassReference) valueClass).getSimpleName();
            validation.Checks.throwSubtypeNotRegistered(simpleName == null ? String.valueOf(valueClass) : simpleName, baseClass);
            throw null;
        }
        return found;
    }

    // Builds "get" + name with its first letter upper-cased (ASCII only).
    public static String getterName(String name) {
        // Writes "get" into the first three slots, then the name shifted by three. An empty name
        // throws at charAt(0). Example: "name" gives "getName".
        int length = name.length();
        char[] chars = new char[length + 3];
        chars[0] = 'g';
        // i starts at 1 because character 0 was already written, possibly upper-cased, into slot
        // 3.
        int i = 1;
        chars[1] = 'e';
        chars[2] = 't';
        int first = name.charAt(0);
        if (first >= 97 && first <= 122) {
            first -= 32;
        }
        chars[3] = (char) first;
        for (; i < length; i++) {
            chars[i + 3] = name.charAt(i);
        }
        return new String(chars);
    }

    /**
     * Returns one scope per ViewModel, stored under a fixed tag key; later calls return the stored
     * scope.
     */
    public static final scopes.CoroutineScope getViewModelScope(androidx.lifecycle.ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        // A scope already stored under the key is reused, so every coroutine of this ViewModel
        // shares one scope.
        scopes.CoroutineScope tag = (scopes.CoroutineScope) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (tag != null) {
            return tag;
        }
        scopes.CompletableJob job = jobs.Jobs.newSupervisorJob();
        scheduling.DefaultScheduler defaultDispatcher = scopes.Dispatchers.Default;
        scopes.MainCoroutineDispatcher mainDispatcher = internal.MainDispatcherLoader.dispatcher.getImmediate();
        coroutines.CoroutineContext context = coroutines.CoroutineContext.Element.DefaultImpls.plus((scopes.Job) job, mainDispatcher);
        // The new scope uses a supervisor job on the main immediate dispatcher. setTagIfAbsent
        // returns any scope stored first, and that returned value is the one given back.
        Object scope = viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new androidx.lifecycle.CloseableCoroutineScope(context));
        Intrinsics.checkNotNullExpressionValue(scope, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
        return (scopes.CoroutineScope) scope;
    }

    @Override
    public Object get() {
        // Reads the current value from the registry's supplier, casts it to int, and returns it
        // boxed as an Integer.
        return (int) FlagRegistry.INSTANCE.supplier.get().getValue();
    }
}
