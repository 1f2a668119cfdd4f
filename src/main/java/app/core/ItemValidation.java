/*
 * Checks the items of a car list: every row's image must be a small one, as a MapTemplate's list
 * requires (the car app library's ModelUtils); throws IllegalArgumentException otherwise.
 */
package app.core;

import androidx.car.app.model.Item;
import androidx.car.app.model.ModelUtils;

import java.util.List;

public final class ItemValidation {
    private ItemValidation() {
    }

    public static void validateRows(List<Item> items) {
        ModelUtils.validateAllRowsHaveOnlySmallImages(items);
    }
}
