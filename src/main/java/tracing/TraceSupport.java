/*
 * The trace helper whose state is read before each trace section is opened and after it is closed.
 */
package tracing;

public final class TraceSupport {

    public static int state;
}
