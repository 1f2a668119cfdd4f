/*
 * A story group's style, under the name the bar's settings tasks use.
 */
package app.model

typealias StoryGroupStyle = app.dorralix.GroupStyle
