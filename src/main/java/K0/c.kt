/*
 * A set of changed values as the composition's write records read it (StoryLambda kind 5): its
 * first a entries of b.
 */
package K0

interface c {
    val a: Int
    val b: Array<Any?>
}
