// Stand-in for the serialization library's JSON tree element.
package serialjson;

public abstract class JsonElement {
}
