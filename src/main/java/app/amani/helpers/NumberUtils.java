/*
 * Static helpers for integer arithmetic and track selection: an addition that throws on overflow,
 * a count of tracks currently excluded for fallback decisions, and a modulo that never returns a
 * negative value.
 */
package app.amani.helpers;

import android.os.SystemClock;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class NumberUtils {

    /**
     * Returns x + y, throwing an exception on overflow.
     *
     * @param x  The first value.
     * @param y  The second value.
     * @return x + y.
     * @throws ArithmeticException If overflow occurred.
     */
    public static int checkedAdd2(int x, int y) {
        // Adding in long keeps the sum exact. For example, Integer.MAX_VALUE + 1 gives 2147483648,
        // which narrows to -2147483648, so the values differ and the exception is thrown.
        long result = (long) x + y;
        int narrowed = (int) result;
        if (result != narrowed) {
            throw new ArithmeticException(text.Joins.joinPair(x, y, "overflow: checkedAdd(", ", ", ")"));
        }
        return narrowed;
    }

    public static LoadErrorHandlingPolicy.FallbackOptions countAvailable(ExoTrackSelection trackGroup) {
        long nowMs = SystemClock.elapsedRealtime();
        int total = trackGroup.length();
        int excluded = 0;
        for (int i = 0; i < total; i++) {
            // Every index is checked against one timestamp taken before the loop, so exclusions
            // that expire mid-count do not give an inconsistent count.
            if (trackGroup.isTrackExcluded(i, nowMs)) {
                excluded++;
            }
        }
        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, total, excluded);
    }

    public static int positiveModulo65536(int value) {
        // Java's % keeps the sign of the dividend, so -1 % 65536 is -1 and is shifted to 65535;
        // the result always lies in 0..65535.
        int mod = value % 65536;
        return mod < 0 ? mod + 65536 : mod;
    }
}
