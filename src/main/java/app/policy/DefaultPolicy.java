/*
 * Exposes one fixed process-wide error policy, QUIET, as a constant and through a static getter.
 */
package app.policy;

/**
 * Container for process-scoped default mode ({@link ErrorPolicy#QUIET}).
 */
public abstract class DefaultPolicy {

    public static final ErrorPolicy defaultMode = ErrorPolicy.QUIET;

    public static ErrorPolicy getDefaultMode() {
        return defaultMode;
    }
}
