/*
 * Told the typeface that a FontController has taken.
 */
package app.dispatch2

import android.graphics.Typeface

typealias FontCallback = (Typeface) -> Unit
