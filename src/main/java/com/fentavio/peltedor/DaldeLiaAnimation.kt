/*
 * How a group cover's border ring moves: a rotating ring, or none.
 */
package com.fentavio.peltedor

enum class DaldeLiaAnimation {
    BorderRotation,
    Disabled,
}
