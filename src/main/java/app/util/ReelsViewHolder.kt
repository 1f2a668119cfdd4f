/*
 * A cell of the reels list.
 */
package app.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ReelsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
