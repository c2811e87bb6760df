// Stand-in for the runtime library's class reference type.
package reflect;

public interface KClass {
}
