// Stand-in for the app's obfuscated null-check and compare helpers.
package io.sentry.hints;

public final class i_2 {
    private i_2() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " must not be null");
        }
    }

    /** Throws NullPointerException naming the expression when its value is null. */
    public static void h(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static int j(int a, int b) {
        return Integer.compare(a, b);
    }
}
