// Stand-in for the UI toolkit's packed size: width in the high 32 bits, height in the low, as floats.
package geometry;

public final class Size {
    private Size() {
    }

    public static float getWidth(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    public static float getHeight(long packedValue) {
        return Float.intBitsToFloat((int) packedValue);
    }
}
