/*
 * A resource released by close.
 */
package camera

typealias CloseableHandle = java.lang.AutoCloseable
