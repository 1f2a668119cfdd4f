/*
 * Internal metadata every beacon carries unless it sets its own: the agent's platform.
 */
package app.beacon

object BeaconDefaults {
    val defaults: Map<String, String> = mapOf("pf" to "android")
}
