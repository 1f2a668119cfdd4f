/*
 * Gives the screen that an activity shows; an ActivityHost is a provider that others forward to.
 */
package provider

import android.app.Activity
import screen.Screen

interface ActivityProvider {
    fun getScreen(activity: Activity): Screen?
}

interface ActivityHost : ActivityProvider
