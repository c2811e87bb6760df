// Stand-in for the UI toolkit's text unit type.
package units;

public final class TextUnitType {
    private TextUnitType() {
    }

    public static boolean isSameType(long type, long other) {
        return type == other;
    }
}
