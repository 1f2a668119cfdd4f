/*
 * Writes an interface into a parcel as its binder (null stays null).
 */
package app.amani.helpers;

import android.os.IInterface;
import android.os.Parcel;

public abstract class ParcelBinders {
    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
