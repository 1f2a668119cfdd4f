/*
 * Extends StoryBase with one mutable adView field, null until assigned.
 */
package app.dorralix;

import com.fentavio.peltedor.StoryComponent;
import com.fentavio.peltedor.ad.PeltedorAdView;

public final class AdViewHolder extends StoryBase {
    public PeltedorAdView adView;

    @Override
    public StoryComponent toComponent(CartContext peltedorLayerItem) {
        return new StoryComponent(peltedorLayerItem.getId(), "ad");
    }
}
