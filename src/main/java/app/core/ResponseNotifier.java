/*
 * Reports an SDK response: the message, its log priority and the raw answer go to the SDK log.
 */
package app.core;

import logging.SdkLogger;

public final class ResponseNotifier {
    public static void report(Enum<?> message, int priority, Object response) {
        SdkLogger.log(message, priority, response);
    }
}
