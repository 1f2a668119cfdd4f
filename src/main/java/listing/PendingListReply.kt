/*
 * A platform-channel call waiting for a list as its answer: result is where the list goes.
 */
package listing

import io.flutter.plugin.common.MethodChannel

class PendingListReply(val result: MethodChannel.Result)
