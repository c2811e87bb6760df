// Stand-in for the analytics SDK's script argument checks.
package measurement;

import java.util.List;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgumentCount(String name, int count, List<Value> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(String.format("%s operation requires %d parameters found %d",
                    name, count, arguments.size()));
        }
    }
}
