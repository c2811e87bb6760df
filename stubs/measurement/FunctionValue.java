// Stand-in for the analytics SDK's script function value.
package measurement;

import java.util.List;

public interface FunctionValue extends Value {
    Value call(Scope scope, List<Value> arguments);
}
