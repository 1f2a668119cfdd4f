/*
 * RxJava's Consumer, under the name the hubs use.
 */
package Be

typealias c<T> = io.reactivex.functions.Consumer<T>
