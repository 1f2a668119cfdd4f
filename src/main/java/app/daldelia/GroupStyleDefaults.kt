/*
 * Group style defaults: a cover's text sits at the bottom unless the style places it.
 */
package app.daldelia

import app.dorralix.VerticalPosition

object GroupStyleDefaults {
    val DEFAULT_POSITION = VerticalPosition.Bottom
}
