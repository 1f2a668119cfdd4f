/*
 * Writes an int count and a String label into a Parcel as fields 2 and 3, between a beginHeader
 * and finishHeader pair.
 */
package app.amani.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import parcel.SwitchingCreator;

public final class ValueLabelParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ValueLabelParcelable> CREATOR = new SwitchingCreator(3);
    public int count;
    public String label;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        int headerStart = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.count);
        // writeString takes the field number itself, so no separate writeHeader call comes before
        // it.
        ParcelWriter.writeString(dest, 3, this.label, false);
        ParcelWriter.finishHeader(headerStart, dest);
    }
}
