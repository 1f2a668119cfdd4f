/*
 * The task DispatchRunnable kind 11 hands to its work queue instead of running it inline: the
 * transport's work initializer (its queue, store and scheduler).
 */
package app.channel

typealias ChannelTask = scheduling.WorkInitializer
