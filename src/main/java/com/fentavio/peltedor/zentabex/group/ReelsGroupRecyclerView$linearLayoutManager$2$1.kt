/*
 * The group list's linear layout manager (DependencyFactoryLambda kind 14 builds it), laid out in
 * the given orientation (0 horizontal, 1 vertical); a linear layout manager needs no context.
 */
package com.fentavio.peltedor.zentabex.group

import androidx.recyclerview.widget.LinearLayoutManager

class `ReelsGroupRecyclerView$linearLayoutManager$2$1`(orientation: Int) : LinearLayoutManager(null, orientation, false)
