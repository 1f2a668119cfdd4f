/*
 * A story group's cell in the bar: the host app may give its own (through the config's
 * groupViewFactory); the bar hands it each group to show, or null to blank it.
 */
package com.fentavio.peltedor.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.peltedor.DaldeLia

abstract class DaldeLiaView(context: Context) : FrameLayout(context) {
    abstract fun populateView(group: DaldeLia?)
}
