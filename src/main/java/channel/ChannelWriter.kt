/*
 * Writes bytes to a channel's stream.
 */
package channel

import java.io.OutputStream

class ChannelWriter(val stream: OutputStream)
