/*
 * Checks the bytecode helpers by generating and loading real classes with ASM, and fixes the
 * outputs of several small lookup helpers for given inputs. boxThrough wraps ASM's visitor and
 * type in the program's own bytecode wrappers, so emitBoxing writes straight into a live method.
 * The test then calls that method.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.invoke.MethodHandles;

import org.junit.Test;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class BytecodeTest {
    /** Generates a static method that loads its one argument, lets emitBoxing box it and returns it. */
    private static Object boxThrough(Type type, Object argument) throws Exception {
        // COMPUTE_FRAMES lets ASM derive the stack map frames, and with visitMaxs(0, 0) the stack
        // and local sizes too, so the emitted boxing code needs no limits counted by hand.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        // The sort number in the name keeps each type's class distinct, because one lookup defines
        // them all. The package must match the lookup's own, or defineClass rejects the class.
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "app/util/Boxer" + type.getSort(), null, "java/lang/Object", null);
        MethodVisitor method = writer.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, "box",
                "(" + type.getDescriptor() + ")Ljava/lang/Object;", null, null);
        method.visitCode();
        method.visitLabel(AppHelpers.newArray(1)[0]);
        // getOpcode turns ILOAD into the load for the argument's type, for example DLOAD for
        // double and ALOAD for String.
        method.visitVarInsn(type.getOpcode(Opcodes.ILOAD), 0);
        AppHelpers.emitBoxing(new bytecode.MethodVisitor(method), new bytecode.Type(type));
        method.visitInsn(Opcodes.ARETURN);
        method.visitMaxs(0, 0);
        method.visitEnd();
        writer.visitEnd();
        Class<?> boxer = MethodHandles.lookup().defineClass(writer.toByteArray());
        // box is the only method the generated class declares, so it is the first declared method.
        // The null target works because box is static.
        return boxer.getDeclaredMethods()[0].invoke(null, argument);
    }

    @Test
    public void emitBoxingBoxesPrimitivesAndLeavesObjects() throws Exception {
        assertEquals(Integer.valueOf(7), boxThrough(Type.INT_TYPE, 7));
        assertEquals(Double.valueOf(2.5), boxThrough(Type.DOUBLE_TYPE, 2.5));
        String text = "text";
        // assertSame requires an object argument to pass through unchanged, without a new wrapper.
        assertSame(text, boxThrough(Type.getType(String.class), text));
    }

    @Test
    public void newArrayGivesFreshLabels() {
        bytecode.Label[] labels = AppHelpers.newArray(3);
        assertEquals(3, labels.length);
        assertNotSame(labels[0], labels[1]);
        assertNotSame(labels[1], labels[2]);
    }

    @Test
    public void getterNameUpperCasesTheFirstLetter() {
        assertEquals("getName", AppHelpers.getterName("name"));
        // Only the first letter is upper-cased; the rest of the name keeps its case.
        assertEquals("getURL", AppHelpers.getterName("URL"));
    }

    @Test
    public void indexOfNumberGivesKeyPlusOneForKnownKeys() {
        assertEquals(4, AppHelpers.indexOfNumber(3));
        // These are fixed pairs: 3 gives 4 and 9 gives 1.
        assertEquals(1, AppHelpers.indexOfNumber(9));
    }

    @Test
    public void mapCodeToValueShiftsKnownCodes() {
        assertEquals(7, AppHelpers.mapCodeToValue(5));
        // Code 5 maps to 7 and code 6 maps to 0.
        assertEquals(0, AppHelpers.mapCodeToValue(6));
    }

    @Test
    public void enumToNumberRejectsTheUnknownValue() {
        assertEquals(0, AppHelpers.enumToNumber(2));
        // Input 2 maps to 0, and input 1 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AppHelpers.enumToNumber(1));
    }

    @Test
    public void checkNotNullAtNamesTheIndex() {
        assertSame(this, AppHelpers.checkNotNullAt(this, 2));
        // The message gives only the index, so the caller can tell which argument was null.
        assertEquals("at index 2", assertThrows(NullPointerException.class, () -> AppHelpers.checkNotNullAt(null, 2)).getMessage());
    }
}
