/*
 * The slot holding the current event of a scheduled item.
 */
package emitters;

import callbacks.CallbackEvent;

import java.util.concurrent.atomic.AtomicReference;

public final class Emitter extends AtomicReference<CallbackEvent> {
}
