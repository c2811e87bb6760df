// Stand-in for the serialization library's serializers module: the registered subtypes of base classes.
package modules;

import java.util.HashMap;
import java.util.Map;

import jvm.Reflection;
import reflect.KClass;
import serialization.DeserializationStrategy;
import serialization.SerializationStrategy;

public final class SerializersModule {
    private final Map<KClass, Map<String, DeserializationStrategy>> deserializers = new HashMap<>();
    private final Map<KClass, Map<KClass, SerializationStrategy>> serializers = new HashMap<>();

    /** Registers a subclass of base under its deserializer's serial name. */
    public void registerSubclass(KClass base, KClass subclass, DeserializationStrategy deserializer, SerializationStrategy serializer) {
        deserializers.computeIfAbsent(base, key -> new HashMap<>()).put(deserializer.getDescriptor().getSerialName(), deserializer);
        serializers.computeIfAbsent(base, key -> new HashMap<>()).put(subclass, serializer);
    }

    /** The deserializer registered under serialName for base, or null. */
    public DeserializationStrategy getPolymorphicDeserializer(KClass base, String serialName) {
        return deserializers.getOrDefault(base, Map.of()).get(serialName);
    }

    /** The serializer registered for the class of value as a subclass of base, or null. */
    public SerializationStrategy getPolymorphicSerializer(KClass base, Object value) {
        return serializers.getOrDefault(base, Map.of()).get(Reflection.getOrCreateKotlinClass(value.getClass()));
    }
}
