/*
 * The product sheet's image carousel: a horizontal list that snaps one image at a time. Its
 * adapter takes the product's image URLs and loads each into a full-size image with Glide.
 */
package peltedor.ui.factory

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ImageCarouselView(context: Context) : RecyclerView(context) {

    val imageAdapter = ImageAdapter()

    /**
     * A horizontal, non-reversed layout with PagerSnapHelper makes each scroll or fling come to
     * rest on a single image.
     */
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = imageAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {
        /**
         * Setting a new list redraws every item, since notifyDataSetChanged reports no finer
         * change; getItemCount and onBindViewHolder then read the new list.
         */
        var imageUrls: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        /**
         * Each page is an image as large as the carousel, so one snap moves one whole image, and
         * FIT_CENTER keeps the picture's aspect ratio inside it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            return ImageHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            // When a recycled holder is bound again, the new Glide load into the same ImageView
            // replaces the earlier one.
            Glide.with(holder.imageView).load(imageUrls[position]).into(holder.imageView)
        }

        override fun getItemCount(): Int = imageUrls.size
    }
}
