/*
 * The icon of a story group: its base size (pixels).
 */
package app.daldelia

class GroupIconState(val baseSize: Lazy<Any?>)
