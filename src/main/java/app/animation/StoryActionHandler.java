/*
 * Receives story actions with a cart context and exposes the event flow.
 */
package app.animation;

import app.dorralix.CartContext;
import kotlin.jvm.functions.Function3;

public interface StoryActionHandler {
    Function3<Object, Object, Object, Object> getEventFlow();

    void onStoryAction(CartContext cartContext, String str);
}
