/*
 * The app-compat button, under the name the story's text buttons are built by (StoryLambda kind 6).
 */
package K

typealias o_2 = androidx.appcompat.widget.AppCompatButton
