/*
 * The rules for the actions of a car template's header, its map action strip and its pane, as
 * the car app library's ActionsConstraints give them for MapTemplate. validate throws
 * IllegalArgumentException for a list of actions that breaks them.
 */
package constraints;

import androidx.car.app.model.Action;
import androidx.car.app.model.constraints.ActionsConstraints;

import java.util.List;

public enum ActionRules {
    HEADER(ActionsConstraints.ACTIONS_CONSTRAINTS_HEADER),
    MAP_STRIP(ActionsConstraints.ACTIONS_CONSTRAINTS_NAVIGATION),
    PANE(ActionsConstraints.ACTIONS_CONSTRAINTS_BODY_WITH_PRIMARY_ACTION);

    private final ActionsConstraints constraints;

    ActionRules(ActionsConstraints constraints) {
        this.constraints = constraints;
    }

    public void validate(List<Action> actions) {
        constraints.validateOrThrow(actions);
    }
}
