// Stand-in for the UI toolkit's packed scale factor constants.
package layout;

public final class ScaleFactor {
    /** NaN in both halves: no scale factor. */
    public static final long UNSPECIFIED = 0x7fc000007fc00000L;
    public static final int DEFAULT = 0;

    private ScaleFactor() {
    }
}
