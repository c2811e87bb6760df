// Stand-in for the serialization library's element conversions.
package elements;

import serialjson.JsonElement;
import serialjson.JsonPrimitive;

public final class JsonElements {
    private JsonElements() {
    }

    public static JsonPrimitive jsonPrimitive(JsonElement element) {
        if (element instanceof JsonPrimitive) {
            return (JsonPrimitive) element;
        }
        // Unlike the library, which names the element's full class, this message gives only the
        // simple class name.
        throw new IllegalArgumentException("Element " + element.getClass().getSimpleName() + " is not a JsonPrimitive");
    }
}
