// Stand-in for the serialization library's decoder over a JSON object tree.
package decoding;

import descriptors.SerialDescriptor;
import modules.SerializersModule;
import serialjson.Json;
import serialjson.JsonDecoder;
import serialjson.JsonElement;
import serialjson.JsonObject;

public final class JsonTreeDecoder implements JsonDecoder {
    private final Json json;
    private final JsonObject value;

    /** The discriminator key and descriptor matter only to field-by-field decoding, which nothing here does. */
    public JsonTreeDecoder(Json json, JsonObject value, String discriminator, SerialDescriptor descriptor) {
        this.json = json;
        this.value = value;
    }

    @Override
    public Json getJson() {
        return json;
    }

    @Override
    public JsonElement decodeJsonElement() {
        return value;
    }

    @Override
    public SerializersModule getSerializersModule() {
        return json.serializersModule;
    }
}
