/*
 * Maps a scanner's options (the barcode format flags) to the list of formats its events report.
 */
package barcodescan;

import java.util.ArrayList;
import java.util.List;

public final class OptionsMapper {
    public static List<Integer> toFormats(int[] options) {
        List<Integer> formats = new ArrayList<>();
        for (int option : options) formats.add(option);
        return formats;
    }
}
