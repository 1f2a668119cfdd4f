/*
 * Gives a JCA engine (cipher, MAC, ...) for an algorithm name; crypto.EngineProvider is the
 * provider-taking form in engines.
 */
package crypto

interface EngineFactory {
    fun getInstance(algorithm: String): Any?
}

typealias EngineProvider = engines.EngineFactory
