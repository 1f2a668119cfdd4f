/*
 * The JDK's Predicate, under the name the hubs use.
 */
package Be

typealias e<T> = java.util.function.Predicate<T>
