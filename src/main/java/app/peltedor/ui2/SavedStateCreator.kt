/*
 * Rebuilds PeltedorSavedState from a parcel during Android view state restore.
 */
package app.peltedor.ui2

import android.os.Parcel
import android.os.Parcelable

internal class SavedStateCreator : Parcelable.Creator<PeltedorSavedState> {
    override fun createFromParcel(parcel: Parcel): PeltedorSavedState {
        val state = PeltedorSavedState(parcel)
        state.selectedIndex = -1
        state.selectedGroupId = ""
        state.selectedStoryId = ""
        state.selectedTitle = ""
        // Reads must follow writeToParcel's order exactly: base state first, then index, group id,
        // story id and title; any change there must be mirrored here.
        state.selectedIndex = parcel.readInt()
        state.selectedGroupId = parcel.readString()
        state.selectedStoryId = parcel.readString()
        state.selectedTitle = parcel.readString()
        return state
    }
    override fun newArray(size: Int): Array<PeltedorSavedState?> {
        return arrayOfNulls(size)
    }
}
