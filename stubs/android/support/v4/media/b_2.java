// Stand-in for the app's obfuscated 128-bit word helper; BouncyCastle's Nat128 does the work.
package android.support.v4.media;

import org.bouncycastle.math.raw.Nat128;

public final class b_2 {
    private b_2() {
    }

    /** Squares the 4-word value x into the 8 words of zz. */
    public static void i4(int[] x, int[] zz) {
        Nat128.square(x, zz);
    }

    /** z = x - y over 4 words; nonzero when it borrowed. */
    public static int q4(int[] x, int[] y, int[] z) {
        return Nat128.sub(x, y, z);
    }

    /** Multiplies the 4-word values x and y into the 8 words of zz. */
    public static void e3(int[] x, int[] y, int[] zz) {
        Nat128.mul(x, y, zz);
    }

    /** Whether x >= y as unsigned 4-word values. */
    public static boolean d2(int[] x, int[] y) {
        return Nat128.gte(x, y);
    }
}
