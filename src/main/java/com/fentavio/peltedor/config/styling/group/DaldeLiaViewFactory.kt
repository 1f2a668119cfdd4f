/*
 * Makes the bar's group cells: one new DaldeLiaView for each cell the list creates.
 */
package com.fentavio.peltedor.config.styling.group

abstract class DaldeLiaViewFactory {
    abstract fun createView(): DaldeLiaView
}
