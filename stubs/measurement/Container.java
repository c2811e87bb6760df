// Stand-in for the analytics SDK's script object: named values.
package measurement;

import java.util.Map;

public final class Container {
    private final Map<String, Value> properties;

    public Container(Map<String, Value> properties) {
        this.properties = properties;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public Value getProperty(String name) {
        return properties.get(name);
    }
}
