/*
 * Packs three tasks into one Runnable chosen by kind. Kind 0 does nothing. Kind 1 loads the
 * ProductFilterLambda instance, if one exists, inside a trace section. Kind 2 prunes the shared
 * executor map. Any other kind also does nothing.
 */
package rx.functions;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import schedulers.ActionLambda;

import tracing.TraceSupport;

public final class TaskRunnable implements Runnable
{
	// Selects which body run() executes.
	public final int kind;

	public TaskRunnable(int kind)
	{
		this.kind = kind;
	}

	private final void doNothingFirst() {
	}

	private final void doNothingSecond() {
	}

	@Override
	public final void run() {
		switch (this.kind) {
		case 0:
			break;
		case 1:
			try {
				int state = TraceSupport.state;
				// The finally block makes sure endSection runs even if load throws, so
				// beginSection and endSection stay paired on this thread.
				Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
				if (EmojiCompat.isConfigured()) {
					EmojiCompat compat = EmojiCompat.get();
					compat.load();
				}
			} finally {
				int state = TraceSupport.state;
				Trace.endSection();
			}
			break;
		case 2:
			// Iterate over a copy so shut-down executors can be removed from the map.
			Iterator it = new ArrayList(((AbstractMap) ActionLambda.executors).keySet()).iterator();
			while (it.hasNext()) {
				ScheduledThreadPoolExecutor scheduledThreadPoolExecutor =
						(ScheduledThreadPoolExecutor) it.next();
				// Shut-down executors are dropped from the map; live ones are purged, which
				// removes their cancelled tasks from the queue.
				if (scheduledThreadPoolExecutor.isShutdown()) {
					ActionLambda.executors.remove(scheduledThreadPoolExecutor);
				} else {
					scheduledThreadPoolExecutor.purge();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public String toString() {
		switch (this.kind) {
		case 0:
			return "EmptyRunnable";
		}
		return super.toString();
	}
}
