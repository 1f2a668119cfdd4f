/*
 * Single-argument callback whose kind picks a handler: logging and forwarding a data update
 * request, ignoring an ad event, passing a group item to the ad manager, reporting an action click
 * to the listener, or posting an error message to the main thread.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper

import com.fentavio.peltedor.Story

import app.dispatch2.UpdateReason
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import app.runnables.MainThreadTask

import app.log.PeltedorLogger as StorylyLogger

internal class PeltedorCallbacks(
    private val owner: PlayerPresenter,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val requestType = value as UpdateReason
                val sb = StringBuilder()
                sb.append("Data update requested")
                sb.append(" peltedorId: ")
                sb.append(owner.peltedorInit.peltedorId)
                sb.append(", request type: ")
                sb.append(requestType)
                sb.append(", labels: ")
                sb.append(owner.peltedorInit.config.labels)
                sb.append(", user data: ")
                // Only the user data keys are logged, not their values.
                sb.append(owner.peltedorInit.config.userData.keys)
                sb.append(", custom parameter: ")
                sb.append(owner.peltedorInit.config.customParameter)
                StorylyLogger.log(sb.toString())
                owner.updateData(requestType)
                return Unit
            }
            1 -> {
                // The ad listener is not used here.
                return Unit
            }
            2 -> {
                // The value must be a PeltedorGroupItem; any other type throws ClassCastException.
                owner.adManagerLazy.value.handleGroupItem(value as PeltedorGroupItem)
                return Unit
            }
            3 -> {
                val callback = owner.peltedorListener
                // With no listener set, the click is dropped silently.
                if (callback != null) {
                    callback.peltedorActionClicked(
                        owner,
                        value as Story
                    )
                }
                return Unit
            }
            else -> {
                // Kind 4 is the story store's error callback, so the value must be the error
                // message string; the task runs on the main thread.
                Handler(Looper.getMainLooper()).post(MainThreadTask(3, value as String, owner))
                return Unit
            }
        }
    }
}
