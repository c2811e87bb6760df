// Stand-in for the runtime library's unsigned 32-bit value.
package unsigned;

public final class UnsignedInt {
    /** The 32 bits of the value, read as unsigned. */
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }
}
