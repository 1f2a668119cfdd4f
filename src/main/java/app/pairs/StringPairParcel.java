/*
 * A parcelable pair of strings, written and read in order.
 */
package app.pairs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries two strings through an Android Parcel, writing them in one order and reading them back
 * in the same order.
 */
public class StringPairParcel implements Parcelable {
    public final String first;
    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Reads first, then second, in writeToParcel's order; changing the order on one side only
     * would swap the two values.
     */
    public StringPairParcel(Parcel source) {
        this.first = source.readString();
        this.second = source.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }
}
