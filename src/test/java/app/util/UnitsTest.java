/*
 * Checks packing two floats into one long, telling size classes apart by the upper word, and
 * scaling a packed size by a packed factor.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import geometry.Size;
import layout.ScaleFactor;
import sizes.Sizes;

public class UnitsTest {
    @Test
    public void sizeClassOfTellsSpEmAndOther() {
        // The upper word decides the class: 1 gives 0, 2 gives 1 and 0 gives 2.
        assertEquals(0, AppHelpers.sizeClassOf(1L << 32 | Float.floatToIntBits(16f)));
        assertEquals(1, AppHelpers.sizeClassOf(2L << 32 | Float.floatToIntBits(1.5f)));
        assertEquals(2, AppHelpers.sizeClassOf(Float.floatToIntBits(Float.NaN)));
    }

    @Test
    public void packScaleFactorPutsXHighAndYLow() {
        // The float bits of 1f fill the high word and those of 2f the low word.
        assertEquals(0x3F80000040000000L, AppHelpers.packScaleFactor(1f, 2f));
    }

    @Test
    public void scaleByFactorScalesEachSide() {
        long scaled = AppHelpers.scaleByFactor(Sizes.packSize(100f, 50f), AppHelpers.packScaleFactor(2f, 0.5f));
        assertEquals(200f, Size.getWidth(scaled), 0f);
        assertEquals(25f, Size.getHeight(scaled), 0f);
        // An unspecified factor cannot scale anything, so the helper throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AppHelpers.scaleByFactor(Sizes.packSize(1f, 1f), ScaleFactor.UNSPECIFIED));
    }
}
