// Stand-in for the serialization library's base of polymorphic serializers.
package serializers;

import reflect.KClass;
import serialization.DeserializationStrategy;

public abstract class AbstractPolymorphicSerializer implements DeserializationStrategy {
    public abstract KClass getBaseClass();
}
