/*
 * Checks two things: reading a flag value through a supplier that can be swapped, and calling
 * functions stored in a Container by name. callObjectFunction looks the name up among the
 * container's properties and calls a function value with the scope and the arguments. The name
 * hasOwnProperty is handled separately and answers whether a property exists.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import measurement.Container;
import measurement.FlagRegistry;
import measurement.FlagValues;
import measurement.FunctionValue;
import measurement.Scope;
import measurement.StringValue;
import measurement.Value;

public class MeasurementTest {
    private static final FunctionValue JOIN = new FunctionValue() {
        @Override
        public Value call(Scope scope, List<Value> arguments) {
            // Each argument passes through the scope before the join, so with LOWER_CASE the
            // arguments "A" and "B" become "a+b".
            return new StringValue(arguments.stream().map(argument -> scope.evaluate(argument).asString())
                    .collect(Collectors.joining("+")));
        }

        @Override
        public String asString() {
            return "join";
        }
    };
    private static final Container CONTAINER = new Container(Map.of("join", JOIN, "count", new StringValue("3")));
    /**
     * This scope's evaluate lower-cases the value's string, so the results show whether the scope
     * was applied.
     */
    private static final Scope LOWER_CASE = value -> new StringValue(value.asString().toLowerCase());

    private static Value call(String name, Value... arguments) {
        return AppHelpers.callObjectFunction(CONTAINER, new StringValue(name), LOWER_CASE, List.of(arguments));
    }

    @Test
    public void getReturnsTheFlagValueHeldNow() {
        FlagRegistry.INSTANCE.supplier = () -> new FlagValues(3);
        // Each call reads the supplier installed at that moment, so swapping it changes the next
        // result.
        assertEquals(3, AppHelpers.INSTANCE.get());
        FlagRegistry.INSTANCE.supplier = () -> new FlagValues(42);
        assertEquals(42, AppHelpers.INSTANCE.get());
    }

    @Test
    public void callObjectFunctionCallsThePropertyOrHasOwnProperty() {
        assertEquals("a+b", call("join", new StringValue("A"), new StringValue("B")).asString());
        // The hasOwnProperty argument also passes through the scope: "JOIN" is lowered to "join"
        // and found.
        assertSame(Value.TRUE_VALUE, call("hasOwnProperty", new StringValue("JOIN")));
        assertSame(Value.FALSE_VALUE, call("hasOwnProperty", new StringValue("missing")));
    }

    @Test
    public void callObjectFunctionRejectsNonFunctionsUnknownNamesAndWrongCounts() {
        // "count" exists, but it holds a string and not a function.
        assertEquals("count is not a function",
                assertThrows(IllegalArgumentException.class, () -> call("count")).getMessage());
        assertEquals("Object has no function missing",
                assertThrows(IllegalArgumentException.class, () -> call("missing")).getMessage());
        // hasOwnProperty called with no argument is rejected.
        assertThrows(IllegalArgumentException.class, () -> call("hasOwnProperty"));
    }
}
