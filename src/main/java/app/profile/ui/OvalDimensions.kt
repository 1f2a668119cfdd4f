/*
 * Shared oval size; reading either before it is assigned throws IllegalStateException.
 */
package app.profile.ui

import kotlin.properties.Delegates

object OvalDimensions {
    var ovalViewHeight: Int by Delegates.notNull()
    var ovalViewWidth: Int by Delegates.notNull()
}
