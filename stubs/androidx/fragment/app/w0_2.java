// Stand-in for the app's obfuscated bit-interleave helper; BouncyCastle's Interleave does the work.
package androidx.fragment.app;

import org.bouncycastle.math.raw.Interleave;

public final class w0_2 {
    private w0_2() {
    }

    /** Spreads bit i of each of count words of x to bit 2i of zz (squaring over GF(2)). */
    public static void n(long[] x, int count, long[] zz) {
        Interleave.expand64To128(x, 0, count, zz, 0);
    }
}
