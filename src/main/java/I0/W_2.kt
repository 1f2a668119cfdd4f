/*
 * A recompose scope: the key a composition's scope map files its observations under.
 */
package I0

open class W_2
