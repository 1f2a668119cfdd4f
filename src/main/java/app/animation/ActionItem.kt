/*
 * A layer action whose reveal view is shown while it animates in.
 */
package app.animation

import android.view.View

interface ActionItem {
    val revealView: View
}
