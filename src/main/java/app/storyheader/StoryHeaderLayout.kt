/*
 * The layout a story header sits in, as the header observer names it: the story page with its
 * localization and the group on screen.
 */
package app.storyheader

import app.story.ui.StoryPresenter

typealias StoryHeaderLayout = StoryPresenter

val StoryPresenter.localizationManager get() = localization

fun StoryPresenter.currentDaldeLia() = daldeLia
