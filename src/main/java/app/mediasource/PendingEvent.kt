/*
 * Where a media source event happened: the window's index and the media period.
 */
package app.mediasource

typealias PendingEvent = drm.EventWindow
