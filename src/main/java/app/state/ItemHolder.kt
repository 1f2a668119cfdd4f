/*
 * Pairs a GroupDelegate owner with a ReelsCounter item, which also goes to Z_2.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView.ViewHolder as Z_2

class ItemHolder(@JvmField val owner: GroupDelegate,@JvmField val item: ReelsCounter): Z_2(item)
