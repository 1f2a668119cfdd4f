/*
 * Hands requests to the network: networkQueue is drained by the network threads.
 */
package requests;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class RequestDispatcher {
    public final BlockingQueue<QueuedRequest> networkQueue = new LinkedBlockingQueue<>();
}
