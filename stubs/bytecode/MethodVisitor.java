// Stand-in for the bytecode library's method visitor; hands each call on to an ASM method visitor.
package bytecode;

import org.objectweb.asm.Opcodes;

public class MethodVisitor extends org.objectweb.asm.MethodVisitor {
    public MethodVisitor(org.objectweb.asm.MethodVisitor methodVisitor) {
        super(Opcodes.ASM9, methodVisitor);
    }
}
