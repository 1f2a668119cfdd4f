/*
 * A notification being built for a push: the builder, the push it shows and the manager that
 * posts it.
 */
package notifications;

public final class NotificationJob {
    public final Object builder;
    public final Object content;
    public final Object manager;

    public NotificationJob(Object builder, Object content, Object manager) {
        this.builder = builder;
        this.content = content;
        this.manager = manager;
    }
}
