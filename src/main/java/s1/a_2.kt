/*
 * A consumer of values, under the name the layout-info listener removal gives it (StoryLambda kind 23).
 */
package s1

typealias a_2 = androidx.core.util.Consumer<*>
