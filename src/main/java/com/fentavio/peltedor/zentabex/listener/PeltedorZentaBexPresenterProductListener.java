/*
 * Product-related callbacks for a vertical feed presented through ZentaBexView: events,
 * product information to hydrate, and cart and wishlist updates.
 */
package com.fentavio.peltedor.zentabex.listener;

import app.feed.ZentaBexView;

import com.fentavio.peltedor.data.managers.product.STRCartEventResult;
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.annotation.Keep;

import com.fentavio.peltedor.analytics.ZentaBexEvent;
import com.fentavio.peltedor.data.managers.product.STRCart;
import com.fentavio.peltedor.data.managers.product.STRCartItem;
import com.fentavio.peltedor.data.managers.product.STRProductInformation;
import com.fentavio.peltedor.data.managers.product.STRProductItem;

import java.util.List;

@Keep
public interface PeltedorZentaBexPresenterProductListener {
    void zentaBexEvent(ZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent);
    void zentaBexHydration(ZentaBexView zentaBexView, List<STRProductInformation> productInformation);
    /**
     * The cart and wishlist updates each receive a pair of handlers, onSuccess and onFailure, of
     * type Function1 (the result or the failure).
     */
    void zentaBexUpdateCartEvent(ZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent, STRCart cart, STRCartItem product, Function1<? super STRCart, Unit> onSuccess, Function1<? super STRCartEventResult, Unit> onFailure);
    void zentaBexUpdateWishlistEvent(ZentaBexView zentaBexView, STRProductItem product, ZentaBexEvent zentaBexEvent, Function1<? super STRProductItem, Unit> onSuccess, Function1<? super STRWishlistEventResult, Unit> onFailure);
}
