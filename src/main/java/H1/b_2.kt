/*
 * A font kept as a resource of the app (StoryLambda kind 4 loads it): its resource id.
 */
package H1

interface b_2 {
    val a: Int
}
