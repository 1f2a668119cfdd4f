/*
 * The story header as the header observer (PeltedorInitObserver kind 4) names it: the story
 * header view, its title and the row its description is set on, and the story it shows.
 */
package app.storyheader

import android.view.ViewGroup
import app.story.ui.HeaderView

typealias StoryHeaderView = HeaderView

val HeaderView.Binding.container get() = content.root

val HeaderView.Binding.title get() = (content.root as ViewGroup).getChildAt(0)

fun HeaderView.currentIndex() = storyIndex

fun HeaderView.currentStory() = storyIndex?.let { daldeLia?.stories?.getOrNull(it) }
