/*
 * Field descriptors of the generated encoders: withProperty makes a field's property map (its
 * annotation type to the annotation, such as the protobuf tag), build freezes it, and checkValue
 * refuses a missing value before it is encoded.
 */
package support;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class Descriptors {
    public static Map<Class<?>, Annotation> withProperty(Class<? extends Annotation> type, Annotation property) {
        HashMap<Class<?>, Annotation> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    public static Map<Class<?>, Annotation> build(Map<Class<?>, Annotation> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static void checkValue(Object value) {
        Objects.requireNonNull(value);
    }
}
