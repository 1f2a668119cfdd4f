/*
 * Builds display strings for a product's special and sales prices through a PriceFormatter. The
 * fallback text is returned only when no product is present. When a product is present, the
 * fallback acts only as a gate: null or empty yields "", and otherwise its text is never returned.
 */
package app.dorralix;

import app.pricing.PriceFormatter;
import com.fentavio.peltedor.data.managers.product.STRProductItem;

public abstract class ProductPriceHelper extends StoryBase {



    public static String formatSpecialPrice(
            STRProductItem productItem,
            PriceFormatter priceFormatter,
            String fallBackSpecialPrice
    ) {
        String formatSpecialPrice = "";

        // A null product returns the fallback as is, or "" if the fallback is also null.
        if (productItem == null) {
            return fallBackSpecialPrice != null ? fallBackSpecialPrice : formatSpecialPrice;
        } else if (fallBackSpecialPrice == null || fallBackSpecialPrice.length() == 0) {
            return formatSpecialPrice;
        } else if (!productItem.hasSpecialPrice$peltedor_release() || priceFormatter == null) {
            return formatSpecialPrice;
        } else {
            // Once a special price is known to exist, this formats the item's base price from
            // getPrice(), not a separate special value.
            formatSpecialPrice = priceFormatter.format(productItem.getPrice(), productItem.getCurrency());
            if (formatSpecialPrice == null) {
                formatSpecialPrice = "";
            }
            return formatSpecialPrice;
        }
    }

    public static String formatSalesPrice(
            STRProductItem productItem,
            PriceFormatter priceFormatter,
            String fallBackSalesPrice
    ) {
        String formatSalesPrice = "";

        if (productItem == null) {
            return fallBackSalesPrice != null ? fallBackSalesPrice : formatSalesPrice;
        } else if (fallBackSalesPrice == null || fallBackSalesPrice.length() == 0) {
            return formatSalesPrice;
        } else {
            String formatSalesPrice2 = null;
            if (priceFormatter != null) {
                Float salesPrice = productItem.getSalesPrice();
                // Prefers the sales price. For example, a salesPrice of 7.5 formats 7.5, while a
                // null salesPrice falls back to getPrice().
                float f = salesPrice == null ? productItem.getPrice() : salesPrice.floatValue();
                formatSalesPrice2 = priceFormatter.format(f, productItem.getCurrency());
            }
            if (formatSalesPrice2 != null) {
                formatSalesPrice = formatSalesPrice2;
            } else if (priceFormatter != null) {
                formatSalesPrice2 = priceFormatter.format(productItem.getPrice(), productItem.getCurrency());
                if (formatSalesPrice2 != null) {
                    formatSalesPrice = formatSalesPrice2;
                }
            }
            return formatSalesPrice;
        }
    }
}
