/*
 * The story analytics events the layers report.
 */
package analytics

enum class TrackEvent(val eventName: String) {
    ProductSelected("product_selected")
}
