/*
 * Bundle of the story list, group map, theme, layout, resource options, settings and the raw JSON
 * of the answer, each stored exactly as passed, with no copying. Only stories is non-final, so it alone
 * can be replaced after construction.
 */
package app.dorralix;

import kotlinx.serialization.descriptors.*;
import kotlinx.serialization.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PeltedorData {

    public static final PeltedorItemSerializer<PeltedorData> serializer = new PeltedorItemSerializer<>(2);
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PeltedorData", PrimitiveKind.STRING.INSTANCE);
    public final GroupStyle theme;
    public final JsonObject settings;
    public final JsonObject layout;
    public final JsonObject config;
    public final JsonObject analytics;
    public final Map storyGroups;
    public List<DaldeLia2> stories;

    /**
     * Parameter order differs from field order. The first ArrayList becomes stories, and the
     * LinkedHashMap, which keeps insertion order, becomes storyGroups.
     */
    public PeltedorData(ArrayList arrayList,
                       JsonObject resourceOptions,
                       JsonObject cameraSetting,
                       LinkedHashMap linkedHashMap,
                       GroupStyle theme,
                       JsonObject storyLayout,
                       JsonObject json) {
        super();
        this.stories = arrayList;
        this.config = resourceOptions;
        this.settings = cameraSetting;
        this.storyGroups = linkedHashMap;
        this.theme = theme;
        this.layout = storyLayout;
        this.analytics = json;
    }


}
