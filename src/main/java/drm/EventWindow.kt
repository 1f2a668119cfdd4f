/*
 * Where a media event happened: the window's index and the media period, if any.
 */
package drm

import source.ReplyCallback

class EventWindow(val windowIndex: Int, val periodId: ReplyCallback?)
