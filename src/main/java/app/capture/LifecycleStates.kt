/*
 * A lifecycle registry's current state (c_2) and whether a state is at least another (a), under
 * the names the car app's dispatch uses.
 */
package app.capture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

val LifecycleRegistry.c_2: Lifecycle.State
    get() = currentState

fun Lifecycle.State.a(state: Lifecycle.State): Boolean = isAtLeast(state)
