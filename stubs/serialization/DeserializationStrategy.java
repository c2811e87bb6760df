// Stand-in for the serialization library's deserializer.
package serialization;

import descriptors.SerialDescriptor;
import serialjson.JsonDecoder;

public interface DeserializationStrategy {
    SerialDescriptor getDescriptor();

    Object deserialize(JsonDecoder decoder);
}
