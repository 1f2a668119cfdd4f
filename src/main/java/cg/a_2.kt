/*
 * A serializer, as the descriptor lambda that builds its descriptor names it (DispatchLambda kind 19).
 */
package cg

typealias a_2 = kotlinx.serialization.KSerializer<*>
