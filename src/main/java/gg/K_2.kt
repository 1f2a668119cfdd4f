/*
 * A serializer, as the descriptor lambda that builds its descriptor names it (DispatchLambda kind 22).
 */
package gg

typealias K_2 = kotlinx.serialization.KSerializer<*>
