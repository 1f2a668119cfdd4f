/*
 * One subtitle sample as parsed cues: the cues (a), their start time (b, C.TIME_UNSET when the
 * sample's own time counts) and how long they show (c), in microseconds.
 */
package b3;

import Ea.M_2;

public final class a_2 {
    public final M_2 a;
    public final long b;
    public final long c;

    public a_2(M_2 cues, long startTimeUs, long durationUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
    }
}
