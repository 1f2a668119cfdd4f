/*
 * The feed's group style as the feed data brings it.
 */
package app.dorralix

class FeedStyleHolder(val style: GroupStyle?)
