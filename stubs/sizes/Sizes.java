// Stand-in for the UI toolkit's size packing, the reverse of geometry.Size.
package sizes;

public final class Sizes {
    private Sizes() {
    }

    public static long packSize(float width, float height) {
        return (long) Float.floatToIntBits(width) << 32 | Float.floatToIntBits(height) & 0xffffffffL;
    }
}
