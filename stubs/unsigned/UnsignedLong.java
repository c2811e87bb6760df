// Stand-in for the runtime library's unsigned 64-bit value.
package unsigned;

public final class UnsignedLong {
    /** The 64 bits of the value, read as unsigned. */
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }
}
