/*
 * Handler work for tearing down the review-service connection, chosen by mode. Mode 0 unbinds
 * through the manager and fails its pending completers; any other mode handles a disconnect by
 * unlinking the death recipient and forgetting the service. It uses the no-completer constructor,
 * so exceptions thrown here are swallowed by TaskRunnable.run.
 */
package inappreview;

public final class ServiceTask extends TaskRunnable {
    public final int mode;
    public final Object target;

    public ServiceTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                ReviewServiceManager manager = (ReviewServiceManager) this.target;
                // Unbinding happens only while a service is held, but pending completers are
                // failed either way.
                if (manager.service != null) {
                    manager.logger.log("Unbind from service.", new Object[0]);
                    ServiceConnectionImpl connection = manager.connection;
                    manager.context.unbindService(connection);
                    manager.bound = false;
                    manager.service = null;
                    manager.connection = null;
                }
                manager.failPendingTasks();
                return;
            default:
                ServiceConnectionImpl serviceConnectionImpl = (ServiceConnectionImpl) this.target;
                ReviewServiceManager manager2 = (ReviewServiceManager) serviceConnectionImpl.owner;
                manager2.logger.log("unlinkToDeath");
                manager2.service.asBinder().unlinkToDeath(manager2.deathRecipient, 0);
                ReviewServiceManager manager3 = (ReviewServiceManager) serviceConnectionImpl.owner;
                manager3.service = null;
                manager3.bound = false;
                return;
        }
    }
}
