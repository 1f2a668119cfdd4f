/*
 * Bundle of the story list, group map, theme, layout, resource options, settings and an hg.u_2
 * value, each stored exactly as passed, with no copying. Only stories is non-final, so it alone
 * can be replaced after construction.
 */
package app.dorralix;

import T9.U2_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PeltedorData {

    public static final PeltedorItemSerializer serializer = new PeltedorItemSerializer(2);
    public static final gg.S_2 descriptor = U2_2.a("PeltedorData", eg.d.j);
    public final GroupStyle theme;
    public final BackCallbackHolder settings;
    public final StoryLayout layout;
    public final ResourceOptions config;
    public final hg.u_2 analytics;
    public final Map storyGroups;
    public List stories;

    /**
     * Parameter order differs from field order. The first ArrayList becomes stories, and the
     * LinkedHashMap, which keeps insertion order, becomes storyGroups.
     */
    public PeltedorData(ArrayList arrayList,
                       ResourceOptions resourceOptions,
                       BackCallbackHolder cameraSetting,
                       LinkedHashMap linkedHashMap,
                       GroupStyle theme,
                       StoryLayout storyLayout,
                       hg.u_2 json) {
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
