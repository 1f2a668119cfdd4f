/*
 * Three error-handling levels whose ordinals index ErrorPolicySwitchMap's case table.
 */
package app.policy;

public enum ErrorPolicy {
    STRICT,
    LOG,
    QUIET
}
