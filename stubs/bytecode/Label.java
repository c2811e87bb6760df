// Stand-in for the bytecode library's label; an ASM label.
package bytecode;

public class Label extends org.objectweb.asm.Label {
}
