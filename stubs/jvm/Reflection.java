// Stand-in for the runtime library's reflection factory.
package jvm;

import reflect.KClass;

public final class Reflection {
    private Reflection() {
    }

    public static KClass getOrCreateKotlinClass(Class<?> jClass) {
        return new ClassReference(jClass);
    }
}
