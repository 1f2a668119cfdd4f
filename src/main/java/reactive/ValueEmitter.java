/*
 * The type that ErrorEmitter, the single-value emitter handed to a source's creator, is known by.
 * Callers use no member of it beyond the emitter's own.
 */
package reactive;

public interface ValueEmitter {
}
