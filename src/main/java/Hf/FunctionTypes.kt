/*
 * Kotlin's function types under the short names the story player files give them: a_2 takes no
 * argument, c one, e two, f three, g_2 four and h_2 five; the callbacks pass untyped values.
 */
package Hf

typealias a_2 = () -> Any?
typealias c = (Any?) -> Any?
typealias e = (Any?, Any?) -> Any?
typealias f = (Any?, Any?, Any?) -> Any?
typealias g_2 = (Any?, Any?, Any?, Any?) -> Any?
typealias h_2 = (Any?, Any?, Any?, Any?, Any?) -> Any?
