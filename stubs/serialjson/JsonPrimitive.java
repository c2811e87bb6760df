// Stand-in for the serialization library's JSON primitive, held as its text.
package serialjson;

public final class JsonPrimitive extends JsonElement {
    private final String content;

    public JsonPrimitive(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return '"' + content + '"';
    }
}
