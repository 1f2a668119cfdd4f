/*
 * Logs an SDK message at a priority through the SDK's logger.
 */
package T9

import logging.SdkLogger

object F2_2 {
    @JvmStatic
    fun b(message: Enum<*>, priority: Int) {
        SdkLogger.log(message, priority)
    }
}
