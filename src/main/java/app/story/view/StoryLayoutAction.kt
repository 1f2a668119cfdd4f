/*
 * The part of a story layout built on first use is one of ViewCallbackRunner's variants (4: the
 * tracker that orders and times the layout's layers, wired to its updateLayers).
 */
package app.story.view

typealias StoryLayoutAction = ViewCallbackRunner
