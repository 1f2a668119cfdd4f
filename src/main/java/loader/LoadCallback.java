/*
 * Told how a load ended: completed, cancelled, or failed, when it decides whether to retry.
 */
package loader;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface LoadCallback {
    void onLoadCompleted(LoadTask loadable, long elapsedMs, long durationMs);

    void onLoadCanceled(LoadTask loadable, long elapsedMs, long durationMs, boolean released);

    Loader.LoadErrorAction onLoadError(LoadTask loadable, long elapsedMs, long durationMs, IOException error, int errorCount);
}
