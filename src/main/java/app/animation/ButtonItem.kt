/*
 * A story layer that is a button; in ad groups it is the call-to-action of the ad layouts.
 */
package app.animation

import android.content.Context

open class ButtonItem(context: Context) : ComponentItem(context)
