/*
 * The javax.inject Provider, under the name the hubs use.
 */
package We

typealias a_2<T> = javax.inject.Provider<T>
