/*
 * Contract for requesting configuration with a token, a key and a language.
 */
package datamanager.repomanager.config;

import io.reactivex.Observable;

public interface IConfig {
    Observable getConfig(String token, String key , String language);
}
