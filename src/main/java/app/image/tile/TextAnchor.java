/*
 * Immutable text label at a float x,y point that can be written to and rebuilt from an Android
 * Parcel.
 */
package app.image.tile;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SwitchingCreator;

public final class TextAnchor implements Parcelable {
    public static final Creator<TextAnchor> CREATOR = new SwitchingCreator(19);
    public final String text;
    public final float x;
    public final float y;

    @Override
    public final int describeContents() {
        return 0;
    }

    public TextAnchor(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (text, then x, then y);
     * changing one order without the other would misread the values.
     */
    public TextAnchor(Parcel parcel) {
        this.text = parcel.readString();
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }
}
