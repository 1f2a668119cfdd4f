/*
 * Where a load failed: the window's index and the media period.
 */
package app.loading

typealias LoadErrorEvent = drm.EventWindow
