/*
 * The bound views of the long-video controls layout: the root, the play/pause icon, the seek bar
 * and the time label.
 */
package com.google.firebase.messaging;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public final class r_2 {
    public final RelativeLayout b;
    public final ImageView c;
    public final SeekBar d_2;
    public final TextView e;

    public r_2(RelativeLayout root, ImageView icon, SeekBar seekBar, TextView label, int kind) {
        this.b = root;
        this.c = icon;
        this.d_2 = seekBar;
        this.e = label;
    }
}
