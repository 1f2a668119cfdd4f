/*
 * A group cover's corner badge: a fixed text, or a countdown to endTime (epoch seconds) written
 * through template; text and background colours default to white on black where absent.
 */
package com.fentavio.peltedor

data class DaldeLiaBadgeStyle(
    val text: String? = null,
    val template: String? = null,
    val endTime: Long? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
)
