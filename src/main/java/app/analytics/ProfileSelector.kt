/*
 * Function object that maps a TrackingFeature to its internalType wherever a (TrackingFeature) ->
 * Any? is expected.
 */
package app.analytics

object ProfileSelector : (TrackingFeature) -> Any? {
    override fun invoke(trackingFeature: TrackingFeature): Any? = trackingFeature.internalType
}
