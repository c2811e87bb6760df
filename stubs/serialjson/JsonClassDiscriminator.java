// Stand-in for the serialization library's annotation naming a base class's discriminator key.
package serialjson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonClassDiscriminator {
    String discriminator();
}
