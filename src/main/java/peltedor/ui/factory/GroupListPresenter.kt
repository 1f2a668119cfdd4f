/*
 * A list of group titles that a new list is diffed into (PropertyObserver kind 18, ItemDiffCallback
 * kind 6: titles are compared as text).
 */
package peltedor.ui.factory

import androidx.recyclerview.widget.ListUpdateCallback

interface GroupListPresenter : ListUpdateCallback
