/*
 * Parcelable pair of strings that hands construction, whether from two values or from a Parcel,
 * entirely to StringPairParcel; Android rebuilds instances through CREATOR, a SwitchingCreator made
 * with code 20.
 */
package app.parcel;

import app.pairs.StringPairParcel;

import parcel.SwitchingCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSavedState extends StringPairParcel {
    public static final Parcelable.Creator<ParcelableSavedState> CREATOR = new SwitchingCreator(20);


    public ParcelableSavedState(String str, String str2) {
        super(str, str2);
    }

    public ParcelableSavedState(Parcel readFrom) {
        super(readFrom);
    }
}
