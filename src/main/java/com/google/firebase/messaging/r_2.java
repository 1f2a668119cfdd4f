/*
 * The bound views of the long-video controls layout: the root, the play/pause icon, the seek bar
 * and the time label.
 */
package com.google.firebase.messaging;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

public final class r_2 {
    public final RelativeLayout b;
    public final ImageView c;
    public final SeekBar d_2;
    public final TextView e;
    // Kind 21: the client metrics being built from the event store's drop counts.
    public final ClientMetrics.Builder metrics;

    public r_2(RelativeLayout root, ImageView icon, SeekBar seekBar, TextView label, int kind) {
        this.b = root;
        this.c = icon;
        this.d_2 = seekBar;
        this.e = label;
        this.metrics = null;
    }

    public r_2(int kind) {
        this.b = null;
        this.c = null;
        this.d_2 = null;
        this.e = null;
        this.metrics = ClientMetrics.newBuilder();
    }
}
