/*
 * Has a staggered grid look for gaps left between its spans and mend them, through the grid's own
 * package-level step, under the short name its callers use.
 */
package androidx.recyclerview.widget

fun StaggeredGridLayoutManager.w0() = checkForGaps()
