/*
 * A handle on a channel, bound to its client.
 */
package channel

class ChannelHandle(val binding: Binding) {
    class Binding(val client: Any)
}
