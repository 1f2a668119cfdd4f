/*
 * Logger of the review-service client: formats a message with its arguments and writes it to
 * the log under the tag given at creation.
 */
package inappreview;

import android.util.Log;

import java.util.Locale;

public final class Logger2 {
    public final String tag;

    public Logger2(String tag) {
        this.tag = tag;
    }

    public final void log(String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(Locale.US, format, args));
    }
}
