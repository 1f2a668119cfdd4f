/*
 * Callback contract reporting raw lists of items added or removed.
 */
package network;

import java.util.List;

public interface NetworkListener {
    void onItemsAdded(List items);

    void onItemsRemoved(List items);
}
