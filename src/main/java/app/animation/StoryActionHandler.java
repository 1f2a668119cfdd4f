/*
 * Receives story actions with a cart context and exposes the event flow.
 */
package app.animation;

import events.LayerInteractionCallback;
import app.dorralix.CartContext;

public interface StoryActionHandler {
    LayerInteractionCallback getEventFlow();

    void onStoryAction(CartContext cartContext, String str);
}
