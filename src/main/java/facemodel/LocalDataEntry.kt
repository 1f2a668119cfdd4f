/*
 * The hint state of the pose screen: whether the direction hint is shown, and the direction it
 * names (a PoseStatus name).
 */
package facemodel

data class LocalDataEntry(val isShown: Boolean, val order: String)
