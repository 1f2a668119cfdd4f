/*
 * View binding of the story bottom-sheet layout (str_bottom_sheet; the sheets import it as r_2):
 * b the root, c the sheet that carries the BottomSheetBehavior, d_2 the dimmed overlay behind it,
 * e the container at the foot of the screen. y inflates the layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.fentavio.peltedor.R;

public final class BottomSheetBinding {
    public final View b;
    public final View c;
    public final View d_2;
    public final View e;

    private BottomSheetBinding(View root) {
        this.b = root;
        this.c = root.findViewById(R.id.str_sheet_container);
        this.d_2 = root.findViewById(R.id.str_sheet_overlay);
        this.e = root.findViewById(R.id.str_sheet_footer);
    }

    public static BottomSheetBinding y(LayoutInflater inflater) {
        return new BottomSheetBinding(inflater.inflate(R.layout.str_bottom_sheet, null, false));
    }
}
