// Stand-in for the UI toolkit's packed scale factor constant.
package layout;

public final class ScaleFactor {
    /** NaN in both halves: no scale factor. */
    public static final long UNSPECIFIED = 0x7fc000007fc00000L;

    private ScaleFactor() {
    }
}
