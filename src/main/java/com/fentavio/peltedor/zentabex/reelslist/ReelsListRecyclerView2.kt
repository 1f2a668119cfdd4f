/*
 * The layout manager of the vertical feed's group bar: a grid of the bar's rows (or columns) in the
 * list's context.
 */
package com.fentavio.peltedor.zentabex.reelslist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReelsListRecyclerView2(list: RecyclerView, sections: Int) : GridLayoutManager(list.context, sections)
