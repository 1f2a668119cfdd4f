/*
 * A Parcelable creator that builds the type its kind names: 1, 3 and 4 are the safe parcelables
 * DoublePairParcelable, ValueLabelParcelable and AccountInfo (fields 2 and 3 read by id, others
 * skipped), 13 app.version.Version2, 19 app.image.tile.TextAnchor and 20
 * app.parcel.ParcelableSavedState.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.amani.helpers.AccountInfo;
import app.amani.helpers.DoublePairParcelable;
import app.amani.helpers.ValueLabelParcelable;
import app.image.tile.TextAnchor;
import app.parcel.ParcelableSavedState;
import app.version.Version2;

/**
 * Kinds 1, 3 and 4 are read field by field through SafeParcelReader, while kinds 13, 19 and 20
 * hand the parcel to their type's own Parcel constructor.
 */
public final class SwitchingCreator implements Parcelable.Creator {
    /**
     * Chosen once, it picks both the object built and the array type; createFromParcel and
     * newArray must list the same kinds, or one throws IllegalStateException for a kind the other
     * accepts.
     */
    public final int kind;

    public SwitchingCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 1:
            case 3:
            case 4:
                return readSafeParcel(parcel);
            case 13:
                return new Version2(parcel);
            case 19:
                return new TextAnchor(parcel);
            case 20:
                return new ParcelableSavedState(parcel);
            default:
                throw new IllegalStateException("no type for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array of the type createFromParcel builds for this kind, with size null
        // slots.
        switch (kind) {
            case 1:
                return new DoublePairParcelable[size];
            case 3:
                return new ValueLabelParcelable[size];
            case 4:
                return new AccountInfo[size];
            case 13:
                return new Version2[size];
            case 19:
                return new TextAnchor[size];
            case 20:
                return new ParcelableSavedState[size];
            default:
                throw new IllegalStateException("no type for kind " + kind);
        }
    }

    private Object readSafeParcel(Parcel parcel) {
        // end is the offset just past this object's fields, taken from the header at the current
        // position; the loop reads fields until the parcel's position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DoublePairParcelable pair = new DoublePairParcelable();
        ValueLabelParcelable valueLabel = new ValueLabelParcelable();
        AccountInfo account = new AccountInfo();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // A field counts only for the matching kind, so id 2 is firstValue for kind 1, count
            // for kind 3 and accountName for kind 4; for example, kind 3 with fields 2, 3 and 5
            // sets count and label and skips field 5.
            if (kind == 1 && id == 2) {
                pair.firstValue = SafeParcelReader.readDouble(parcel, header);
            } else if (kind == 1 && id == 3) {
                pair.secondValue = SafeParcelReader.readDouble(parcel, header);
            } else if (kind == 3 && id == 2) {
                valueLabel.count = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 3 && id == 3) {
                valueLabel.label = SafeParcelReader.createString(parcel, header);
            } else if (kind == 4 && id == 2) {
                account.accountName = SafeParcelReader.createString(parcel, header);
            } else if (kind == 4 && id == 3) {
                account.accountType = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless the fields ended exactly at end; only the object for kind is returned, and
        // a field that was never sent keeps its default.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return kind == 1 ? pair : kind == 3 ? valueLabel : account;
    }
}
