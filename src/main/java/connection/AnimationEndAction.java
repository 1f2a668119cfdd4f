/*
 * A connection's service discovery step: the connection's operations provider and the queue its
 * GATT operations run through one at a time.
 */
package connection;

import operations.OperationQueue;
import operations.OperationsProvider;

public final class AnimationEndAction {
    public final OperationsProvider operationsProvider;
    public final OperationQueue operationQueue;

    public AnimationEndAction(OperationsProvider operationsProvider, OperationQueue operationQueue) {
        this.operationsProvider = operationsProvider;
        this.operationQueue = operationQueue;
    }
}
