/*
 * Answers the car host: h sends a call's result, g its failure (RemoteUtils).
 */
package androidx.car.app.utils

import androidx.car.app.IOnDoneCallback

object g_2 {
    @JvmStatic
    fun h(callback: IOnDoneCallback, callName: String, response: Any?) = RemoteUtils.sendSuccessResponseToHost(callback, callName, response)

    @JvmStatic
    fun g(callback: IOnDoneCallback, callName: String, error: Throwable) = RemoteUtils.sendFailureResponseToHost(callback, callName, error)
}
