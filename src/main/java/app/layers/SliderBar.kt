/*
 * The slider of a rating layer: a seek bar from 0 to 100 that belongs to its layer.
 */
package app.layers

import android.content.Context
import android.widget.SeekBar

class SliderBar(val layer: SliderLayerView, context: Context) : SeekBar(context) {
    init {
        max = 100
    }
}
