/*
 * The vertical feed's saved view state: key is the id of the group that was open ("" for none),
 * position the requested orientation to restore (Int.MIN_VALUE for none). Written to and read from
 * the parcel in that order.
 */
package app.peltedor.feed

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class FeedSavedState : View.BaseSavedState {
    var key: String? = null
    var position = 0

    constructor(superState: Parcelable?) : super(superState)

    private constructor(source: Parcel) : super(source) {
        key = source.readString()
        position = source.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(key)
        out.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedSavedState> {
            override fun createFromParcel(source: Parcel) = FeedSavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<FeedSavedState>(size)
        }
    }
}
