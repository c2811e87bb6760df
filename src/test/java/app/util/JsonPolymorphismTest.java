/*
 * Checks polymorphic JSON decoding and the subtype lookups behind it. One SerializersModule
 * registers Circle and Square under Shape but only Circle under Tagged, and a Json instance shares
 * it with "type" as the default discriminator key. Decoding reads the discriminator from a JSON
 * object, finds the strategy registered for that name and lets that strategy decode the body. A
 * @JsonClassDiscriminator annotation on the base type's descriptor replaces the key. The tests
 * also fix the error messages for bodies that are not objects, for unknown names and for missing
 * keys, and check that array polymorphism, once configured, skips all of this.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import descriptors.SerialDescriptor;
import jvm.Reflection;
import modules.SerializersModule;
import reflect.KClass;
import serialization.DeserializationStrategy;
import serialization.SerializationStrategy;
import serializers.AbstractPolymorphicSerializer;
import serialjson.Json;
import serialjson.JsonClassDiscriminator;
import serialjson.JsonDecoder;
import serialjson.JsonElement;
import serialjson.JsonObject;
import serialjson.JsonPrimitive;

public class JsonPolymorphismTest {
    interface Shape {
    }

    /**
     * This annotation overrides the configured key, so objects for Tagged name their subtype under
     * "kind".
     */
    @JsonClassDiscriminator(discriminator = "kind")
    interface Tagged {
    }

    static final class Circle implements Shape {
    }

    static final class Square implements Shape {
    }

    /**
     * Takes the descriptor's annotations from the given class, so classDiscriminator sees Tagged's
     * annotation and finds none on Shape.
     */
    private static SerialDescriptor descriptor(String serialName, Class<?> annotated) {
        return new SerialDescriptor() {
            @Override
            public List<Annotation> getAnnotations() {
                return Arrays.asList(annotated.getAnnotations());
            }

            @Override
            public String getSerialName() {
                return serialName;
            }
        };
    }

    /** Decodes an object to "serialName radius", reading its "radius" key. */
    private static final class ShapeSerializer implements DeserializationStrategy, SerializationStrategy {
        private final String serialName;

        ShapeSerializer(String serialName) {
            this.serialName = serialName;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            // Object.class has no discriminator annotation, so a subtype's descriptor never
            // changes the key.
            return descriptor(serialName, Object.class);
        }

        @Override
        public Object deserialize(JsonDecoder decoder) {
            JsonObject object = (JsonObject) decoder.decodeJsonElement();
            // The body must be a JSON object that holds "radius"; any discriminator key still
            // present is ignored.
            return serialName + " " + ((JsonPrimitive) object.get("radius")).getContent();
        }
    }

    /**
     * Acts as the polymorphic serializer of a base type. Its descriptor name, such as
     * "Polymorphic<Shape>", appears in the error messages tested below.
     */
    private static AbstractPolymorphicSerializer polymorphic(Class<?> base) {
        return new AbstractPolymorphicSerializer() {
            @Override
            public KClass getBaseClass() {
                return Reflection.getOrCreateKotlinClass(base);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor("Polymorphic<" + base.getSimpleName() + ">", base);
            }

            @Override
            public Object deserialize(JsonDecoder decoder) {
                // A fixed marker returned when this serializer decodes directly, which lets the
                // test tell this path apart from subtype decoding.
                return "array form";
            }
        };
    }

    private static JsonObject object(String... keysAndValues) {
        Map<String, JsonElement> content = new LinkedHashMap<>();
        // Arguments come in key, value pairs, so an odd count fails on the missing value.
        // LinkedHashMap keeps insertion order, and the JSON text in error messages follows it.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            content.put(keysAndValues[i], new JsonPrimitive(keysAndValues[i + 1]));
        }
        return new JsonObject(content);
    }

    private final ShapeSerializer circle = new ShapeSerializer("circle");
    private final ShapeSerializer square = new ShapeSerializer("square");
    private final SerializersModule module = new SerializersModule();
    /**
     * Uses "type" as the default discriminator with array polymorphism off; the instance
     * initializer below fills the module.
     */
    private final Json json = new Json(new Json.Configuration("type", false), module);

    {
        // One serializer object serves for both decoding and encoding, so the finders' results can
        // be checked with assertSame.
        module.registerSubclass(Reflection.getOrCreateKotlinClass(Shape.class), Reflection.getOrCreateKotlinClass(Circle.class), circle, circle);
        module.registerSubclass(Reflection.getOrCreateKotlinClass(Shape.class), Reflection.getOrCreateKotlinClass(Square.class), square, square);
        // Tagged knows only Circle, so a Square under Tagged has no serializer.
        module.registerSubclass(Reflection.getOrCreateKotlinClass(Tagged.class), Reflection.getOrCreateKotlinClass(Circle.class), circle, circle);
    }

    /**
     * Builds a decoder that always returns one fixed element and uses the given Json's module.
     */
    private static JsonDecoder decoder(Json json, JsonElement element) {
        return new JsonDecoder() {
            @Override
            public Json getJson() {
                return json;
            }

            @Override
            public JsonElement decodeJsonElement() {
                return element;
            }

            @Override
            public SerializersModule getSerializersModule() {
                return json.serializersModule;
            }
        };
    }

    private Object decode(JsonElement element, DeserializationStrategy deserializer) {
        return AppHelpers.decodeSerializableValuePolymorphic(decoder(json, element), deserializer);
    }

    @Test
    public void classDiscriminatorPrefersTheAnnotation() {
        assertEquals("kind", AppHelpers.classDiscriminator(descriptor("tagged", Tagged.class), json));
        // Shape has no annotation, so the configured default key applies.
        assertEquals("type", AppHelpers.classDiscriminator(descriptor("shape", Shape.class), json));
    }

    @Test
    public void decodeSerializableValuePolymorphicDecodesTheNamedSubtype() {
        // Under Shape, the "type" value "circle" selects the circle serializer, which then reads
        // the radius.
        assertEquals("circle 2", decode(object("type", "circle", "radius", "2"), polymorphic(Shape.class)));
        // Tagged objects carry their subtype under "kind" instead.
        assertEquals("circle 3", decode(object("kind", "circle", "radius", "3"), polymorphic(Tagged.class)));
        // A strategy that is not polymorphic decodes the body directly and needs no discriminator.
        assertEquals("square 4", decode(object("radius", "4"), square));
        Json arrays = new Json(new Json.Configuration("type", true), module);
        // With array polymorphism on, the polymorphic serializer's own deserialize runs and no
        // discriminator is read.
        assertEquals("array form", AppHelpers.decodeSerializableValuePolymorphic(decoder(arrays, object()), polymorphic(Shape.class)));
    }

    @Test
    public void decodeSerializableValuePolymorphicRejectsBadBodies() {
        String primitive = assertThrows(IllegalArgumentException.class,
                () -> decode(new JsonPrimitive("2"), polymorphic(Shape.class))).getMessage();
        // A primitive body is rejected before any lookup. The message names the expected
        // JsonObject class and the descriptor's serial name.
        assertTrue(primitive, primitive.startsWith("Expected class serialjson.JsonObject as the serialized body of Polymorphic<Shape>"));
        String unknown = assertThrows(IllegalArgumentException.class,
                () -> decode(object("type", "hexagon"), polymorphic(Shape.class))).getMessage();
        // An unregistered name gives a message that holds the name and the whole input written out
        // as JSON.
        assertEquals("Polymorphic serializer was not found for class discriminator 'hexagon'\nJSON input: {\"type\":\"hexagon\"}", unknown);
        String missing = assertThrows(IllegalArgumentException.class,
                () -> decode(object("radius", "1"), polymorphic(Shape.class))).getMessage();
        // Without the discriminator key the lookup gets a null name, which the message shows in
        // quotes.
        assertTrue(missing, missing.contains("missing class discriminator ('null')"));
    }

    @Test
    public void findersReturnRegisteredStrategiesAndNameUnregisteredSubtypes() {
        AbstractPolymorphicSerializer shapes = polymorphic(Shape.class);
        // Deserializers are found by serial name and serializers by the runtime class of the
        // value.
        assertSame(square, AppHelpers.findPolymorphicDeserializer(shapes, () -> module, "square"));
        assertSame(circle, AppHelpers.findPolymorphicSerializer(shapes, () -> module, new Circle()));
        String deserializer = assertThrows(IllegalArgumentException.class,
                () -> AppHelpers.findPolymorphicDeserializer(shapes, () -> module, "hexagon")).getMessage();
        // The failure message names the requested subtype and the Java name of the base class.
        assertTrue(deserializer, deserializer.contains("'hexagon'") && deserializer.contains(Shape.class.getName()));
        String named = assertThrows(IllegalArgumentException.class,
                () -> AppHelpers.findPolymorphicSerializer(polymorphic(Tagged.class), () -> module, new Square())).getMessage();
        // Square is registered under Shape but not under Tagged, and the message uses its simple
        // name.
        assertTrue(named, named.contains("'Square'") && named.contains(Tagged.class.getName()));
        Shape anonymous = new Shape() {
        };
        String unnamed = assertThrows(IllegalArgumentException.class,
                () -> AppHelpers.findPolymorphicSerializer(shapes, () -> module, anonymous)).getMessage();
        // An anonymous class has no simple name, so the message quotes the class's toString form
        // instead.
        assertTrue(unnamed, unnamed.contains("'class " + anonymous.getClass().getName() + "'"));
    }
}
