/*
 * A task bound to a work queue: DispatchRunnable kind 11 hands it to its queue instead of running
 * it inline.
 */
package app.channel

class ChannelTask(val queue: Any?)
