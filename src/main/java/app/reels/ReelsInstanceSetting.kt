/*
 * Groups one reels instance's optional view params, bar settings and base cover settings.
 */
package app.reels

import app.daldelia.ViewParams

data class ReelsInstanceSetting(
    val view: ViewParams?,
    val bar: ReelsBarSetting,
    val baseCover: ReelsCoverSettings,
)
