/*
 * Delivers a load error (kind 2) to one media-source listener, for the window and period the
 * dispatcher holds.
 */
package key;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import app.media.rtsp.RtspHolder;
import java.io.IOException;

/**
 * Holds a load error's details from construction until run, which calls the listener's onLoadError
 * once per run, taking the window index and the period id from the dispatcher at that moment, not
 * when the task was made.
 */
public final class t_2 implements Runnable {
    private final RtspHolder dispatcher;
    private final MediaSourceEventListener listener;
    private final LoadEventInfo loadEventInfo;
    private final MediaLoadData mediaLoadData;
    private final IOException error;
    private final boolean wasCanceled;
    private final int kind;

    public t_2(RtspHolder dispatcher, MediaSourceEventListener listener, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The payload must be a MediaPeriodId or null; any other type throws ClassCastException
        // here. The error and wasCanceled pass through unchanged, so a canceled load still reaches
        // the listener as a load error.
        listener.onLoadError(dispatcher.index, (MediaSource.MediaPeriodId) dispatcher.payload,
                loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
