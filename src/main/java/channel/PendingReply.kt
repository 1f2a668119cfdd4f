/*
 * A platform-channel call waiting for its answer: result is where the answer goes.
 */
package channel

import io.flutter.plugin.common.MethodChannel

class PendingReply(val result: MethodChannel.Result)
