/*
 * Energized layout values together; data class equality compares two settings field by field.
 */
package app.daldelia

import app.dorralix.VerticalPosition

data class EnergizedSetting(
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val thumbnailRadius: Int,
    val coverPosition: VerticalPosition,
    val coverVisible: Boolean,
    val contentInset: Int)
