/*
 * The cues of one subtitle sample, in display order.
 */
package Ea;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;

public final class M_2 extends ArrayList<Cue> {
}
