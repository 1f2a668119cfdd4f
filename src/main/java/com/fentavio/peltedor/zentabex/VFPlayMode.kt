/*
 * How the vertical feed opens: Default plays every group from the chosen one, Story only the chosen
 * group, Feed only the chosen item. getFromValue reads the "play" value of an open link; an
 * unknown value plays as Default.
 */
package com.fentavio.peltedor.zentabex

enum class VFPlayMode(val value: String) {
    Default("default"),
    Story("story"),
    Feed("feed");

    companion object {
        fun getFromValue(value: String?): VFPlayMode = entries.firstOrNull { it.value == value } ?: Default
    }
}
