/*
 * Holds an immutable major.minor.patch version. It orders versions field by field and prints them
 * as dotted text. It is written to a Parcel as three ints in the order major, minor, patch, and
 * the Parcel constructor reads them back in that same order.
 */
package app.version;

import parcel.SwitchingCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class Version2 implements Comparable, Parcelable {
  public final int major, minor, patch;

  public Version2(Parcel source) {
    this.major = source.readInt();
    this.minor = source.readInt();
    this.patch = source.readInt();
  }

  @Override public int compareTo(@NonNull Object o) {
    Version2 other = (Version2) o;
    // Compares major first, then minor, then patch. For example, 1.3.5 against 1.4.0 gives 0, then
    // 3 - 4 = -1, so it sorts first. The cast throws for any other type.
    int compare = this.major - other.major;
    if (compare == 0) {
      compare = this.minor - other.minor;
      if (compare == 0) {
        compare = this.patch - other.patch;
      }
    }
    return compare;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // An exact class match is required, so subclasses never compare equal.
    if (o == null || o.getClass() != Version2.class) {
      return false;
    }

    return o instanceof Version2 && major == ((Version2) o).major &&
        minor == ((Version2) o).minor && patch == ((Version2) o).patch;
  }

  @Override public int hashCode() {
    int result = major;
    // For 1.3.5 this gives (31·1 + 3)·31 + 5 = 1059.
    result = 31 * result + minor;
    result = 31 * result + patch;
    return result;
  }

  @Override public String toString() {
    return major + "." + minor + "." + patch; //   1.3.5
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(major);
    dest.writeInt(minor);
    dest.writeInt(patch);
  }

  public static final Creator<Version2> CREATOR = new SwitchingCreator(13);
}
