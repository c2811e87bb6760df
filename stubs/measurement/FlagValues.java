// Stand-in for the analytics SDK's flag values: one number.
package measurement;

public final class FlagValues {
    private final long value;

    public FlagValues(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
