/*
 * Callback interface for a vertical feed's lifecycle, reporting load results, show and dismiss,
 * events, action clicks and user interactions, each with the ZentaBexView that raised it.
 */
package com.fentavio.peltedor.zentabex.listener;

import app.feed.ZentaBexView;

import androidx.annotation.Keep;

import com.fentavio.peltedor.PeltedorDataSource;
import com.fentavio.peltedor.analytics.ZentaBexEvent;
import com.fentavio.peltedor.zentabex.ZentaBexGroup;
import com.fentavio.peltedor.zentabex.ZentaBexItem;
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent;

import java.util.List;

@Keep
public interface PeltedorZentaBexPresenterListener {
    void zentaBexEvent(ZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent, ZentaBexGroup zentaBexGroup, ZentaBexItem zentaBexItem, ZentaBexItemComponent zentaBexItemComponent);
    void zentaBexLoaded(ZentaBexView zentaBexView, List<ZentaBexGroup> zentaBexGroups, PeltedorDataSource peltedorDataSource);
    /**
     * The failure callbacks carry only an error message string, with no groups or items.
     */
    void zentaBexLoadFailed(ZentaBexView zentaBexView, String errorMessage);
    void zentaBexShown(ZentaBexView zentaBexView);
    void zentaBexShowFailed(ZentaBexView zentaBexView, String errorMessage);
    void zentaBexDismissed(ZentaBexView zentaBexView);
    void zentaBexActionClicked(ZentaBexView zentaBexView, ZentaBexItem zentaBexItem);
    /**
     * Unlike zentaBexEvent, this receives no ZentaBexEvent, only the group, item and
     * component involved.
     */
    void zentaBexUserInteracted(ZentaBexView zentaBexView, ZentaBexGroup zentaBexGroup, ZentaBexItem zentaBexItem, ZentaBexItemComponent zentaBexItemComponent);
}
