// Stand-in for the UI toolkit's packed text unit: type bits 32..39 (sp 1, em 2), float value below.
package units;

public final class TextUnit {
    private TextUnit() {
    }

    public static long getRawType(long packedValue) {
        return packedValue & 0xff00000000L;
    }
}
