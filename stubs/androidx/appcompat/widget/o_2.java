// Stand-in for the app's obfuscated builders of the exception thrown for bad JSON.
package androidx.appcompat.widget;

public final class o_2 {
    private o_2() {
    }

    /** offset -1 means no offset is known. */
    public static IllegalArgumentException e(int offset, String message) {
        return new IllegalArgumentException(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
    }

    public static IllegalArgumentException f(int offset, String message, String input) {
        return e(offset, message + "\nJSON input: " + input);
    }
}
