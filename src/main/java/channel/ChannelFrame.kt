/*
 * One frame of a channel: the slot it is for and its payload, if it has one.
 */
package channel

class ChannelFrame(private val index: Int, private val payload: Any?) {
    fun index(): Int = index

    fun payload(): Any? = payload
}
