/*
 * Contract for requesting configuration with a token, a key and a language.
 */
package datamanager.repomanager.config;

import xe.i_2;

public interface IConfig {
    i_2 getConfig(String token, String key , String language);
}
