// Stand-in for the runtime library's class reference over a Java class.
package jvm;

import reflect.KClass;

public final class ClassReference implements KClass {
    private final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        this.jClass = jClass;
    }

    /** The class's simple name, or null for an anonymous class. */
    public String getSimpleName() {
        return jClass.isAnonymousClass() ? null : jClass.getSimpleName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference && ((ClassReference) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return "class " + jClass.getName();
    }
}
