/*
 * Makes a JCA engine for an algorithm, from the given provider or the first that has it.
 */
package engines;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineFactory {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
