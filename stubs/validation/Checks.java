// Stand-in for the runtime library's argument checks.
package validation;

import reflect.KClass;

public final class Checks {
    private Checks() {
    }

    public static void checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
    }

    /** Always throws, naming the subclass and the base class. */
    public static void throwSubtypeNotRegistered(String subclassName, KClass baseClass) {
        throw new IllegalArgumentException("Serializer for subclass '" + subclassName
                + "' is not registered in the polymorphic scope of " + baseClass);
    }
}
