/*
 * Holds one static logger, created when the class is first initialised.
 */
package inappreview;

public abstract class VerificationUtils {
    public static final Logger2 logger = new Logger2("PhoneskyVerificationUtils");
}
