// Stand-in for the serialization library's descriptor of a serializable type.
package descriptors;

import java.lang.annotation.Annotation;
import java.util.List;

public interface SerialDescriptor {
    List<Annotation> getAnnotations();

    String getSerialName();
}
