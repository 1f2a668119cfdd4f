/*
 * A step of the messaging service that gives a value (a): its caller settles a task with it.
 */
package com.google.firebase.messaging

fun interface m_2 {
    fun a(): Any?
}
