/*
 * The group bar's view holder: one group cell host (DaldeLiaItemView2).
 */
package app.daldelia

import androidx.recyclerview.widget.RecyclerView

class DaldeLiaItemHolder(itemView: DaldeLiaItemView2) : RecyclerView.ViewHolder(itemView)
