/*
 * The card a sponsored group's badge opens: the sponsor's product title in the stories' title
 * typeface. A tap on it, or outside it, closes it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import app.dorralix.LayerItem
import com.fentavio.peltedor.config.STRConfig

class LayerDialog(context: Context, config: STRConfig, item: LayerItem?) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setContentView(TextView(context).apply {
            text = item?.title
            typeface = config.story.titleTypeface
            setPadding(48, 48, 48, 48)
            setOnClickListener { dismiss() }
        })
    }
}
