/*
 * The vertical feed view a host puts on screen: a feed view whose groups are always listed
 * vertically.
 */
package com.fentavio.peltedor.zentabex

import android.content.Context
import android.util.AttributeSet
import com.fentavio.peltedor.zentabex.core.STRZentaBexView

class PeltedorZentaBexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : STRZentaBexView(context, attrs, defStyle)
