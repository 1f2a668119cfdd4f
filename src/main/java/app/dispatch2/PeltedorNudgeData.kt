/*
 * Bundles optional nudge settings with the story groups they apply to.
 */
package app.dispatch2

import app.dorralix.NudgeSettings
import app.dorralix.DaldeLia2

internal data class PeltedorNudgeData(val settings: NudgeSettings?, val groups: List<DaldeLia2>)
