// Stand-in for the serialization library's Json format: its configuration and serializers module.
package serialjson;

import modules.SerializersModule;

public final class Json {
    public final Configuration configuration;
    public final SerializersModule serializersModule;

    public Json(Configuration configuration, SerializersModule serializersModule) {
        this.configuration = configuration;
        this.serializersModule = serializersModule;
    }

    /**
     * Only these two settings are kept; the library's configuration holds many more, such as
     * ignoreUnknownKeys.
     */
    public static final class Configuration {
        public final String classDiscriminator;
        public final boolean useArrayPolymorphism;

        public Configuration(String classDiscriminator, boolean useArrayPolymorphism) {
            this.classDiscriminator = classDiscriminator;
            this.useArrayPolymorphism = useArrayPolymorphism;
        }
    }
}
