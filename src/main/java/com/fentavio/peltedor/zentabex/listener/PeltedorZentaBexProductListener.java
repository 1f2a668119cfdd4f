/*
 * The same four product callbacks as PeltedorZentaBexPresenterProductListener, except that each
 * receives an STRZentaBexView instead of a ZentaBexView.
 */
package com.fentavio.peltedor.zentabex.listener;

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
import com.fentavio.peltedor.zentabex.core.STRZentaBexView;

import java.util.List;

@Keep
public interface PeltedorZentaBexProductListener {
    void zentaBexEvent(STRZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent);
    void zentaBexHydration(STRZentaBexView zentaBexView, List<STRProductInformation> productInformation);
    /**
     * The argument orders differ: the cart update takes the event before the cart and item, while
     * the wishlist update takes the product before the event.
     */
    void zentaBexUpdateCartEvent(STRZentaBexView zentaBexView, ZentaBexEvent zentaBexEvent, STRCart cart, STRCartItem product, Function1<? super STRCart, Unit> onSuccess, Function1<? super STRCartEventResult, Unit> onFailure);
    void zentaBexUpdateWishlistEvent(STRZentaBexView zentaBexView, STRProductItem product, ZentaBexEvent zentaBexEvent, Function1<? super STRProductItem, Unit> onSuccess, Function1<? super STRWishlistEventResult, Unit> onFailure);
}
