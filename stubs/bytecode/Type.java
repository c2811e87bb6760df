// Stand-in for the bytecode library's type: the sort of an ASM type, with ASM's sort numbers.
package bytecode;

public final class Type {
    public final int sort;

    public Type(org.objectweb.asm.Type type) {
        this.sort = type.getSort();
    }
}
