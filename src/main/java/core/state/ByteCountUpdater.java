/*
 * Serves two roles set by the constructor. As a c2.c built with an m_2 owner, accept encodes one
 * sample, writes its bytes and reports them at a computed time. As a callback, invoke adds
 * durationUs and sampleCount to two running totals keyed by media period. The period is read from
 * a StateSnapshot for kind 0 or from an h2.a_2 otherwise.
 */
package core.state;

import Ea.M_2;

import androidx.media3.common.Timeline;

import U5.j_2;

import androidx.media3.common.util.Assertions;

import b3.m_2;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.HashMap;

import androidx.media3.common.util.ParsableByteArray;

public final class ByteCountUpdater implements R5.i_2, c2.c, c2.f {
    public final int kind;
    public final long durationUs;
    public final int sampleCount;
    public final Object owner;

    public ByteCountUpdater(m_2 facebookAppEventsDispatcher, long durationUs, int sampleCount) {
        this.kind = 1;
        this.owner = facebookAppEventsDispatcher;
        this.durationUs = durationUs;
        this.sampleCount = sampleCount;
    }

    public ByteCountUpdater(Object obj, int sampleCount, long durationUs, long otherValue, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.sampleCount = sampleCount;
        this.durationUs = durationUs;
    }

    @Override // c2.c
    public final void accept(Object obj) {
        long timeUs;
        b3.a_2 sample = (b3.a_2) obj;
        m_2 facebookAppEventsDispatcher = (m_2) this.owner;
        Assertions.checkStateNotNull(facebookAppEventsDispatcher.i);
        M_2 cues = sample.a;
        facebookAppEventsDispatcher.c.getClass();
        // The encoded bytes are loaded into the owner's d and passed to a.a with their length; the
        // same length goes to a.c below.
        byte[] bytes = Sb.b_2.k(sample.c, cues);
        ParsableByteArray newBuilder = facebookAppEventsDispatcher.d;
        newBuilder.getClass();
        newBuilder.reset(bytes, bytes.length);
        facebookAppEventsDispatcher.a.a(newBuilder, bytes.length, 0);
        long startTimeUs = sample.b;
        // When b equals the sentinel, durationUs alone is used and c2.a_2.k receives whether i.s
        // is Long.MAX_VALUE. Otherwise b is offset by durationUs when i.s is Long.MAX_VALUE, else
        // by i.s. For example, b = 500 and durationUs = 1000 give 1500, while i.s = 200 gives 700.
        if (startTimeUs == -9223372036854775807L) {
            Assertions.checkState(facebookAppEventsDispatcher.i.s == Long.MAX_VALUE);
            timeUs = this.durationUs;
        } else {
            if (facebookAppEventsDispatcher.i.s == Long.MAX_VALUE) {
                timeUs = this.durationUs + startTimeUs;
            } else {
                timeUs = startTimeUs + facebookAppEventsDispatcher.i.s;
            }
        }
        facebookAppEventsDispatcher.a.c(timeUs, this.sampleCount, bytes.length, 0, null);
    }

    @Override // R5.i_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                j_2 listener = (j_2) obj;
                listener.getClass();
                StateSnapshot snapshot = (StateSnapshot) this.owner;
                MediaPeriodId periodId = snapshot.startPeriodId;
                // Without a start period id nothing is counted. Missing entries count as zero: if
                // h holds 300 and durationUs is 200, h becomes 500, and an absent g entry with
                // sampleCount 3 becomes 3.
                if (periodId != null) {
                    Timeline mediaTimeline = snapshot.startMediaId;
                    String durationsKey = listener.b.b(mediaTimeline, periodId);
                    HashMap map = listener.h;
                    Long duration = (Long) map.get(durationsKey);
                    HashMap map2 = listener.g;
                    Long count = (Long) map2.get(durationsKey);
                    map.put(durationsKey, (duration == null ? 0L : duration.longValue()) + this.durationUs);
                    map2.put(durationsKey, (count != null ? count.longValue() : 0L) + this.sampleCount);
                }
                break;
            default:
                h2.i_2 metricsListener = (h2.i_2) obj;
                metricsListener.getClass();
                h2.a_2 eventTime = (h2.a_2) this.owner;
                MediaPeriodId mediaPeriodId = eventTime.d;
                // Same accumulation, with the key built by b.c from the event time's b and d.
                if (mediaPeriodId != null) {
                    Timeline timeline = eventTime.b;
                    String durationsKey2 = metricsListener.b.c(timeline, mediaPeriodId);
                    HashMap map4 = metricsListener.h;
                    Long duration2 = (Long) map4.get(durationsKey2);
                    HashMap map5 = metricsListener.g;
                    Long count2 = (Long) map5.get(durationsKey2);
                    map4.put(durationsKey2, (duration2 == null ? 0L : duration2.longValue()) + this.durationUs);
                    map5.put(durationsKey2, (count2 != null ? count2.longValue() : 0L) + this.sampleCount);
                }
                break;
        }
    }
}
