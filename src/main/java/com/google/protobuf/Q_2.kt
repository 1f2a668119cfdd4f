/*
 * The float checks of a packed-field writer.
 */
package com.google.protobuf

interface Q_2 {
    fun supportsFloat(value: Float): Boolean

    fun hasFloat(value: Float): Boolean
}
