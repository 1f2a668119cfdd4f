/*
 * View binding of the story bottom-sheet layout (str_bottom_sheet): b the root, c the sheet
 * that carries the BottomSheetBehavior, d_2 the dimmed overlay behind it, e the container at
 * the foot of the screen. y inflates the layout and binds it.
 */
package com.google.firebase.messaging;

import android.view.LayoutInflater;
import android.view.View;
import com.fentavio.peltedor.R;

public final class r_2 {
    public final View b;
    public final View c;
    public final View d_2;
    public final View e;

    private r_2(View root) {
        this.b = root;
        this.c = root.findViewById(R.id.str_sheet_container);
        this.d_2 = root.findViewById(R.id.str_sheet_overlay);
        this.e = root.findViewById(R.id.str_sheet_footer);
    }

    public static r_2 y(LayoutInflater inflater) {
        return new r_2(inflater.inflate(R.layout.str_bottom_sheet, null, false));
    }
}
