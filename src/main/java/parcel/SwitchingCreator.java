/*
 * A Parcelable creator that builds the type its kind names: 19 is app.image.tile.TextAnchor.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.image.tile.TextAnchor;

public final class SwitchingCreator implements Parcelable.Creator {
    public final int kind;

    public SwitchingCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 19:
                return new TextAnchor(parcel);
            default:
                throw new IllegalStateException("no type for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new TextAnchor[size];
            default:
                throw new IllegalStateException("no type for kind " + kind);
        }
    }
}
