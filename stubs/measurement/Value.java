// Stand-in for the analytics SDK's script values.
package measurement;

public interface Value {
    Value TRUE_VALUE = () -> "true";
    Value FALSE_VALUE = () -> "false";

    String asString();
}
