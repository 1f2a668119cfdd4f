/*
 * The rules for car icons: ANY accepts every icon kind the car can show, STANDARD is the one a
 * template's action icon must meet (the car app library's CarIconConstraints). Both throw
 * IllegalArgumentException for an icon that breaks them.
 */
package constraints;

import androidx.car.app.model.CarIcon;
import androidx.car.app.model.constraints.CarIconConstraints;
import androidx.core.graphics.drawable.IconCompat;

public enum IconRules {
    ANY(CarIconConstraints.UNCONSTRAINED),
    STANDARD(CarIconConstraints.DEFAULT);

    private final CarIconConstraints constraints;

    IconRules(CarIconConstraints constraints) {
        this.constraints = constraints;
    }

    public void validateIcon(IconCompat icon) {
        constraints.checkSupportedIcon(icon);
    }

    public void validateCarIcon(CarIcon icon) {
        constraints.validateOrThrow(icon);
    }
}
