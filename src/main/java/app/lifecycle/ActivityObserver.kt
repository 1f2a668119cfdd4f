/*
 * Reacts to activity lifecycle events according to mode. In mode 0, each resumed activity is
 * reported to ViewChangeReporter as a screen view, unless a loaded MonitoringAgent configuration
 * turns view tracking off. In any other mode, a started activity is stored in CurrentActivity and
 * cleared when that same activity stops. All remaining callbacks do nothing in either mode.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.evtetra.agent.EvtetraAgent as MonitoringAgent
import app.amani.helpers.DebugLog
import app.screen.FragmentActivityViewDataModel
import app.config.NetworkConfig
import foreground.CurrentActivity
import views.ViewChangeReporter

class ActivityObserver(val mode: Int) : Application.ActivityLifecycleCallbacks {

    private fun onCreateHook(activity: Activity, savedInstanceState: Bundle?): Unit {}
    private fun onDestroyHook(activity: Activity): Unit {}
    private fun onPauseHook(activity: Activity): Unit {}
    private fun onResumeHook(activity: Activity): Unit {}
    private fun onSaveHook(activity: Activity, outState: Bundle): Unit {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit {
        when (mode) {
            0 -> return
        }
    }

    override fun onActivityDestroyed(activity: Activity): Unit {
        when (mode) {
            0 -> return
        }
    }

    override fun onActivityPaused(activity: Activity): Unit {
        when (mode) {
            0 -> return
        }
    }

    override fun onActivityResumed(activity: Activity): Unit {
        when (mode) {
            0 -> {
                val config: NetworkConfig? = MonitoringAgent.configuration
                // A missing configuration counts as tracking enabled, so only an explicit false
                // suppresses the report.
                if (config == null || config.viewTrackingEnabled) {
                    DebugLog.d(activity.localClassName + "Activity Resumed: ")
                    val localClassName: String = activity.localClassName
                    val simpleName: String = activity.javaClass.simpleName
                    // The content view is nullable, so each use below is guarded.
                    val findViewById: View? = activity.findViewById(android.R.id.content)
                    // Screen title: content description of the content view or of one of its first two children
                    var charSequence: String? = null
                    if (findViewById?.contentDescription != null) {
                        charSequence = findViewById.contentDescription.toString()
                    } else if (findViewById is ViewGroup) {
                        val childCount: Int = findViewById.childCount
                        var i = 0
                        while (true) {
                            // Only children 0 and 1 are checked: with childCount 5 the loop stops
                            // when i reaches 2, and with childCount 0 it exits at once.
                            if (i < Math.min(2, childCount)) {
                                val contentDescription: CharSequence? =
                                    findViewById.getChildAt(i).contentDescription
                                if (contentDescription != null) {
                                    charSequence = contentDescription.toString()
                                    break
                                } else {
                                    i++
                                }
                            } else {
                                break
                            }
                        }
                    }
                    // Falling back to the class simple name, such as "MainActivity", guarantees
                    // the reported title is never null.
                    if (charSequence == null) {
                        charSequence = simpleName
                    }
                    // simpleName, localClassName and the title are passed first, and the remaining
                    // model fields are null.
                    ViewChangeReporter.report(FragmentActivityViewDataModel(simpleName, localClassName, charSequence, null, null, null, null, null))
                    return
                }
                return
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit {
        when (mode) {
            0 -> return
        }
    }

    override fun onActivityStarted(activity: Activity): Unit {
        when (mode) {
            0 -> return
            else -> {
                // The most recently started activity wins, so when two have started, the later one
                // is held.
                CurrentActivity.activity = activity
            }
        }
    }

    override fun onActivityStopped(activity: Activity): Unit {
        when (mode) {
            0 -> return
            else -> {
                // Clearing happens only if the stopping activity is the stored one. Moving from A
                // to B, the platform starts B before it stops A, so this check keeps B.
                if (activity.equals(CurrentActivity.activity)) {
                    CurrentActivity.activity = null
                }
            }
        }
    }
}
