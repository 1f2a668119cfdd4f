/*
 * The rules for a row: its title may hold text and icons only (the car app library's
 * CarTextConstraints.TEXT_AND_ICON); validateTitle throws IllegalArgumentException otherwise.
 */
package constraints;

import androidx.car.app.model.CarText;
import androidx.car.app.model.constraints.CarTextConstraints;

public enum RowRules {
    DEFAULT(CarTextConstraints.TEXT_AND_ICON);

    private final CarTextConstraints titleConstraints;

    RowRules(CarTextConstraints titleConstraints) {
        this.titleConstraints = titleConstraints;
    }

    public void validateTitle(CarText title) {
        titleConstraints.validateOrThrow(title);
    }
}
