/*
 * A pool of reusable objects: at most maxSize kept, at least minSize meant to be ready.
 */
package buffers

class ObjectPool(val maxSize: Int, val minSize: Int)
