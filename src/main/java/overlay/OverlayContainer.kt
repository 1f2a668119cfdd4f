/*
 * A story page's overlay of layers, as SwitchLambda kinds 6-8 name it: the story layout that
 * LayerLoadTask hands them (removeView, and submitAnswer: a layer's loaded report).
 */
package overlay

typealias OverlayContainer = app.story.view.StoryLayout
