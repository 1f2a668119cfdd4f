/*
 * The options of a barcode detector as sent to Play services: the barcode formats to look for
 * (a bit set).
 */
package app.amani.helpers;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetectorOptions implements Parcelable {
    public final int barcodeFormats;

    public DetectorOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(barcodeFormats);
    }
}
