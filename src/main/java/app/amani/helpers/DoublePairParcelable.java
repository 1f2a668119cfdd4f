/*
 * Writes two doubles into a Parcel as fields 2 and 3, inside a header that beginHeader opens and
 * finishHeader closes.
 */
package app.amani.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import parcel.SwitchingCreator;

public final class DoublePairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DoublePairParcelable> CREATOR = new SwitchingCreator(1);
    public double firstValue;
    public double secondValue;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the position that beginHeader returns, so headerStart must be kept
        // until the last field is written.
        int headerStart = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeHeader(dest, 2, 8);
        dest.writeDouble(this.firstValue);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeDouble(this.secondValue);
        ParcelWriter.finishHeader(headerStart, dest);
    }
}
