/*
 * Sends crash reports one at a time through a transport, paced by a rate per minute. The backoff
 * grows with the reports still waiting: the spacing is the base raised to their number. A sent
 * report completes its source with itself; a failed send, with the error.
 */
package reports;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import reportmodel.ReportEntry;

public final class ReportQueue {
    public interface Transport {
        void send(ReportEntry report) throws Exception;
    }

    public final double ratePerMinute;
    public final double backoffBase;
    public final RetryCounter retryCounter = new RetryCounter();
    public final BlockingQueue<ReportEntry> waiting = new LinkedBlockingQueue<>();
    public final Transport transport;

    public ReportQueue(double ratePerMinute, double backoffBase, Transport transport) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
        this.transport = transport;
    }

    public double backoffExponent() {
        return waiting.size();
    }

    public void sendReport(ReportEntry report, TaskCompletionSource source) {
        waiting.remove(report);
        try {
            transport.send(report);
            source.trySetResult(report);
        } catch (Exception e) {
            retryCounter.count.incrementAndGet();
            source.trySetException(e);
        }
    }
}
