// Stand-in for the serialization library's encoder.
package encoding;

import modules.SerializersModule;

public interface Encoder {
    SerializersModule getSerializersModule();
}
