/*
 * Parcelable holder for an account name and type. It writes them as string fields 2 and 3 inside a
 * header, and reads back through the SwitchingCreator built with 4.
 */
package app.amani.helpers;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new parcel.SwitchingCreator(4);

    public String accountName;
    public String accountType;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the position that finishHeader needs to complete the header, so
        // every field write has to happen between these two calls.
        int start = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.accountName, false);
        ParcelWriter.writeString(parcel, 3, this.accountType, false);
        ParcelWriter.finishHeader(start, parcel);
    }
}
