/*
 * Callback interface for a vertical feed view (STRZentaBexView): load results, show and dismiss,
 * events and user interactions, each with the view that raised it.
 */
package com.fentavio.peltedor.zentabex.listener;

import androidx.annotation.Keep;

import com.fentavio.peltedor.PeltedorDataSource;
import com.fentavio.peltedor.analytics.ZentaBexEvent;
import com.fentavio.peltedor.zentabex.ZentaBexGroup;
import com.fentavio.peltedor.zentabex.ZentaBexItem;
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent;
import com.fentavio.peltedor.zentabex.core.STRZentaBexView;

import java.util.List;

@Keep
public interface PeltedorZentaBexListener {
    /**
     * An event carries the group, item and layer it concerns, the same three types that
     * zentaBexUserInteracted passes for a viewer's action.
     */
    void zentaBexEvent(STRZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent, ZentaBexGroup zentaBexGroup, ZentaBexItem zentaBexItem, ZentaBexItemComponent zentaBexItemComponent);
    /**
     * The groups arrive together with the data source they were loaded from.
     */
    void zentaBexLoaded(STRZentaBexView zentaBexView, List<ZentaBexGroup> zentaBexGroups, PeltedorDataSource peltedorDataSource);
    /**
     * Load and show failures each pass only a message, not an exception.
     */
    void zentaBexLoadFailed(STRZentaBexView zentaBexView, String errorMessage);
    void zentaBexShown(STRZentaBexView zentaBexView);
    void zentaBexShowFailed(STRZentaBexView zentaBexView, String errorMessage);
    void zentaBexDismissed(STRZentaBexView zentaBexView);
    void zentaBexUserInteracted(STRZentaBexView zentaBexView, ZentaBexGroup zentaBexGroup, ZentaBexItem zentaBexItem, ZentaBexItemComponent zentaBexItemComponent);
}
