/*
 * Makes kotlinx's JSON object builder, puts strings in it and builds its object: Kotlin code
 * outside the library may call neither.
 */
package app.serial;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class JsonBuilders {
    private JsonBuilders() {}

    public static JsonObjectBuilder newObjectBuilder() {
        return new JsonObjectBuilder();
    }

    public static JsonElement put(JsonObjectBuilder builder, String key, String value) {
        return JsonElementBuildersKt.put(builder, key, value);
    }

    public static JsonObject build(JsonObjectBuilder builder) {
        return builder.build();
    }
}
