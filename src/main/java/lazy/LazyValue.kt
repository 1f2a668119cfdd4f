/*
 * A lazily built value, as the views hold their parts: built on the first getValue, then kept.
 */
package lazy

interface LazyValue<out T> : Lazy<T>
