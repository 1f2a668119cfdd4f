/*
 * Makes kotlinx's JSON object builder and builds its object: Kotlin code outside the library may
 * call neither.
 */
package app.serial;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class JsonBuilders {
    private JsonBuilders() {}

    public static JsonObjectBuilder newObjectBuilder() {
        return new JsonObjectBuilder();
    }

    public static JsonObject build(JsonObjectBuilder builder) {
        return builder.build();
    }
}
