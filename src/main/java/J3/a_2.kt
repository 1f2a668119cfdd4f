/*
 * A view binding, under the name the layouts' bindings use.
 */
package J3

typealias a_2 = androidx.viewbinding.ViewBinding
