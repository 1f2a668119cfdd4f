/*
 * Builds, once at class load, a table indexed by ErrorPolicy ordinal that gives case numbers
 * STRICT 1, LOG 2 and QUIET 3.
 */
package app.policy;

/**
 * Maps {@link ErrorPolicy} ordinals to switch case indices.
 */
public abstract class ErrorPolicySwitchMap {
    public static final int[] $SwitchMap$app$policy$ErrorPolicy;

    static {
        // Sized from values() so every ordinal has a slot; a slot that is never assigned stays 0.
        int[] ordinals = new int[ErrorPolicy.values().length];
        try {
            ordinals[ErrorPolicy.STRICT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorPolicy.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorPolicy.QUIET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$policy$ErrorPolicy = ordinals;
    }
}
