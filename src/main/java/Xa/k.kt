/*
 * Looks up a crypto engine instance by algorithm, from a given provider or the default one.
 */
package Xa

interface k {
    fun u(algorithm: String, provider: java.security.Provider?): Any?
}
