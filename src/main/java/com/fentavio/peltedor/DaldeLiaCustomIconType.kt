/*
 * The kinds of group whose cover icon may have a size of its own (a pinned group's).
 */
package com.fentavio.peltedor

enum class DaldeLiaCustomIconType {
    Pinned,
}
