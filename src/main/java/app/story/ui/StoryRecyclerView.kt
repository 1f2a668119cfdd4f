/*
 * The player's group pager (one story page per group), as the story pages' hooks name it.
 */
package app.story.ui

typealias StoryRecyclerView = daldelia.DaldeLiaRecyclerView
