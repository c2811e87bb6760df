// Stand-in for the runtime library's unsigned comparisons; the JDK does the work.
package numbers;

public final class UnsignedCompare {
    private UnsignedCompare() {
    }

    public static int compareLongs(long a, long b) {
        return Long.compareUnsigned(a, b);
    }

    public static int compareInts(int a, int b) {
        return Integer.compareUnsigned(a, b);
    }
}
