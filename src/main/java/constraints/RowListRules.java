/*
 * The rules for the rows of a MapTemplate's pane (PANE) and of its item list (MAP), as the car app
 * library's RowListConstraints give them: the most actions a pane may have, and checks that throw
 * IllegalArgumentException for rows or lists that break them.
 */
package constraints;

import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.constraints.RowListConstraints;

import java.util.List;

public enum RowListRules {
    PANE(RowListConstraints.ROW_LIST_CONSTRAINTS_PANE),
    MAP(RowListConstraints.MAP_ROW_LIST_CONSTRAINTS_ALLOW_SELECTABLE);

    public final int maxActions;
    private final RowListConstraints constraints;

    RowListRules(RowListConstraints constraints) {
        this.constraints = constraints;
        this.maxActions = constraints.getMaxActions();
    }

    public void validateRows(List<Row> rows) {
        for (Row row : rows) {
            constraints.getRowConstraints().validateOrThrow(row);
        }
    }

    public void validate(ItemList itemList) {
        constraints.validateOrThrow(itemList);
    }
}
