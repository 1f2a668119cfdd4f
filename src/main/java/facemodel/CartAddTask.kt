/*
 * The verdict of one pose step: whether the head turned the way the step asked, and the step's
 * number.
 */
package facemodel

data class CartAddTask(val isSuccess: Boolean, val step: Int)
