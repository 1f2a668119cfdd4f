/*
 * Stand-in for the push/marketing SDK's log message catalogue (not served): the messages that the
 * app's SDK files log.
 */
package com.pelteno.insider;

public enum LogMessage {
    sessionPayloadWorkerStarted, sessionPayloadWorkerStopped, sessionPayloadWorkerNothingToSend,
    sessionPayloadWorkerSendingData, sessionStopRequest, buildGeofences,
    insiderAmplificationServiceRunAndReschedule, insiderLogService, getMessageCenterDataResponse,
    showNativeRatingFlowSuccess
}
