/*
 * An audio renderer that decodes with a codec: its events go out through eventDispatcher.
 */
package render

import app.capture.EventDispatcher

class CodecRenderer(val eventDispatcher: EventDispatcher)
