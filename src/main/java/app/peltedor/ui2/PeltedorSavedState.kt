/*
 * Holds the story list's selection across view state save and restore; writeToParcel writes it and
 * SavedStateCreator reads it back.
 */
package app.peltedor.ui2

import android.os.Parcel
import android.os.Parcelable
import android.view.View

internal class PeltedorSavedState : View.BaseSavedState {
    /**
     * Selection fields start at 0 and null; on restore the creator sets them to -1 and empty
     * strings before the parceled values replace them.
     */
    var selectedIndex = 0
    var selectedGroupId: String? = null
    var selectedStoryId: String? = null
    var selectedTitle: String? = null
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedIndex)
        out.writeString(selectedGroupId)
        out.writeString(selectedStoryId)
        out.writeString(selectedTitle)
    }
    internal constructor(source: Parcelable?) : super(source)
    /**
     * This constructor reads only the base state; the selection fields are filled afterwards by
     * the creator.
     */
    internal constructor(`in`: Parcel) : super(`in`)
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeltedorSavedState> =
            SavedStateCreator()
    }
}
