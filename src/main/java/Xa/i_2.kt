/*
 * Gets a crypto engine for an algorithm from the first of the preferred providers that has it.
 */
package Xa

interface i_2 {
    fun createSecureProvider(providerName: String): Any?
}
