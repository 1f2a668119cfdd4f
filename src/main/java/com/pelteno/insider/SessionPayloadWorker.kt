/*
 * Sends the most recently stored session-stop payload once, from a WorkManager background job. The
 * worker reads the SDK preferences and restores the debug flag. It then removes the stored JSON
 * before parsing it, so the payload is consumed at most once, and hands a non-empty object to
 * RequestSender for the stop endpoint. The companion holds one prebuilt request that needs a
 * connected network and waits 12 seconds before starting. Every path returns success.
 */
package com.pelteno.insider

import logging.SdkLogger
import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SessionPayloadWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        SdkLogger.log(LogMessage.sessionPayloadWorkerStarted, 4)

        val sharedPref = PreferenceStore.getPreferences(applicationContext, PreferenceFile.INSIDER.key)
        // Defaults to false when the preference is absent.
        SdkConfig.isDebugModeEnabled =
            sharedPref.getBoolean(PreferenceKey.DEBUG_MODE.key, false)

        val storedSessionData =
            sharedPref.getString(PreferenceKey.STORED_LATEST_SESSION_DATA.key, null)

        // The early exit happens only when no data is stored and the SDK is frozen. If isSdkFrozen
        // throws, the exception is recorded and execution continues to the empty-payload exit
        // below.
        if (storedSessionData == null || storedSessionData.isEmpty()) {
            try {
                if (Insider.Instance.isSdkFrozen()) {
                    SdkLogger.log(
                        LogMessage.sessionPayloadWorkerStopped,
                        4,
                        "SDK is disabled and no stored data"
                    )
                    return Result.success()
                }
            } catch (e: Exception) {
                Insider.Instance.putException(e)
            }
        }

        // commit() removes the key synchronously before parsing, so a malformed payload or a
        // failed send is not read from storage again.
        sharedPref.edit().remove(PreferenceKey.STORED_LATEST_SESSION_DATA.key).commit()

        var sessionJson: JSONObject? = null
        if (!storedSessionData.isNullOrEmpty()) {
            try {
                // Malformed JSON is recorded as an exception and leaves sessionJson null.
                sessionJson = JSONObject(storedSessionData)
            } catch (e: Exception) {
                Insider.Instance.putException(e)
            }
        }

        // An empty object such as "{}" also counts as nothing to send.
        if (sessionJson == null || sessionJson.length() == 0) {
            SdkLogger.log(LogMessage.sessionPayloadWorkerNothingToSend, 4)
            SdkLogger.log(LogMessage.sessionPayloadWorkerStopped, 4)
            return Result.success()
        }

        SdkLogger.log(LogMessage.sessionPayloadWorkerSendingData, 4)
        SdkLogger.log(
            LogMessage.sessionStopRequest,
            4,
            storedSessionData
        )

        val context = applicationContext
        Executors.newSingleThreadExecutor()
        // The endpoint is resolved from a custom-endpoint key plus custom and default stop keys,
        // and the request is tagged RequestType.STOP.
        RequestSender.deliver(
            RequestSender.resolveEndpoint(
                context,
                "insider_custom_endpoint",
                "insider_session_custom_stop",
                "insider_session_stop"
            ),
            sessionJson,
            context,
            true,
            RequestType.STOP
        )

        SdkLogger.log(LogMessage.sessionPayloadWorkerStopped, 4)
        // Success is returned whatever the delivery outcome, so WorkManager never retries this
        // work.
        return Result.success()
    }

    companion object {
        /**
         * Built once when the class loads and exposed as a static field, so every caller shares
         * this one request object.
         */
        @JvmField
        val sessionWorkRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<SessionPayloadWorker>()
            .setConstraints(
                Constraints(
                    NetworkType.CONNECTED,
                    false,
                    false,
                    false,
                    false,
                    -1,
                    -1,
                    mutableSetOf<Constraints.ContentUriTrigger>().toSet()
                )
            )
            .setInitialDelay(12, TimeUnit.SECONDS)
            .build()
    }
}
