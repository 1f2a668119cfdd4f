/*
 * The linear layout manager of a story layer container's recycler view, in the given orientation.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import androidx.recyclerview.widget.LinearLayoutManager

class PeltedorLayerContainerRecyclerViewLinearLayoutManager(orientation: Int) :
    LinearLayoutManager(null, orientation, false)
