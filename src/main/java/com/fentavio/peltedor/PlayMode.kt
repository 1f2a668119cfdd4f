/*
 * How the story player opens a group: the presenter's open request carries it; Default plays the
 * group from the chosen story on through the following groups.
 */
package com.fentavio.peltedor

enum class PlayMode {
    Default,
}
