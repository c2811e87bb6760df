/*
 * Supplies a value on demand through one method that takes no arguments.
 */
package app.util;

public interface ValueSupplier {
    Object get();
}
