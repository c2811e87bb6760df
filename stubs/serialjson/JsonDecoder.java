// Stand-in for the serialization library's JSON decoder, which the format hands to deserializers.
package serialjson;

import encoding.CompositeDecoder;

public interface JsonDecoder extends CompositeDecoder {
    Json getJson();

    JsonElement decodeJsonElement();
}
