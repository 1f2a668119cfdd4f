/*
 * Holds the activity a dialog belongs to, so its button can finish it.
 */
package app.activity

import android.app.Activity

class ActivityHolder(@JvmField val activity: Activity)
