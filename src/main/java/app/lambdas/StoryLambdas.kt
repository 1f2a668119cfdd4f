/*
 * The rule a group's stories pass to be played: the story is not disabled.
 */
package app.lambdas

import app.dispatch2.StoryFilterLambda

object StoryLambdas {
    val storyRule = StoryFilterLambda.firstStoryEnabledFilter
}
