/*
 * Reads the picked items of a picker result's extras with the typed getter of API 33.
 */
package io.flutter.embedding.engine.renderer;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class a_2 {
    public static ArrayList g(Bundle extras) {
        return extras.getParcelableArrayList("selectedItems", Parcelable.class);
    }
}
