// Stand-in for the analytics SDK's script scope, which the script engine hands in.
package measurement;

public interface Scope {
    Value evaluate(Value value);
}
