/*
 * How the bar shows its groups (classic, energized, none), under the name the section task uses.
 */
package app.grouplist

typealias VisibilityMode = app.daldelia.StoryDisplayMode
