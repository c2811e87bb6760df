// Stand-in for the serialization library's structure decoder.
package encoding;

import modules.SerializersModule;

public interface CompositeDecoder {
    SerializersModule getSerializersModule();
}
