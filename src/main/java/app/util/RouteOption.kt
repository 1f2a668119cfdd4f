/*
 * One calculated route as the Flutter side sends it in routesCalculated: its distance text
 * (label), its duration in seconds (expiresAt, the name RouteListHandler reads) and its costs by
 * kind. A map without a String target and mode, an Int duration, a String distance or Double costs
 * throws ClassCastException, which RouteListHandler logs and skips. CountdownResult carries the
 * same route reading merged with unrelated classes and can't be built until those are.
 */
package app.util

class RouteOption(routeMap: Map<*, *>) {
    val label: String
    val expiresAt: Long
    private val costs: Map<String, Double>

    init {
        routeMap["target"] as String
        routeMap["mode"] as String
        expiresAt = (routeMap["duration"] as Int).toLong()
        label = routeMap["distance"] as String
        costs = (routeMap["costs"] as Map<*, *>).entries.associate { it.key as String to it.value as Double }
    }

    /** "kind value" for a single cost, the kinds joined with ", " for more, "" for none. */
    fun describeCosts(): String = when (costs.size) {
        0 -> ""
        1 -> costs.entries.first().let { "${it.key} ${it.value}" }
        else -> costs.keys.joinToString()
    }
}
