// Stand-in for the services library's preconditions.
package common;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * This returns void; the services library's version returns the checked string.
     */
    public static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
