// Stand-in for the serialization library's JSON object: named elements, built in code.
package serialjson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public final class JsonObject extends JsonElement {
    private final Map<String, JsonElement> content;

    public JsonObject(Map<String, JsonElement> content) {
        this.content = new LinkedHashMap<>(content);
    }

    public JsonElement get(String key) {
        return content.get(key);
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(",", "{", "}");
        // Keys are quoted without escaping, unlike the library, which escapes quotes and control
        // characters in them.
        content.forEach((key, value) -> joiner.add('"' + key + "\":" + value));
        return joiner.toString();
    }
}
