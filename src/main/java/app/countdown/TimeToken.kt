/*
 * The placeholders a countdown badge template may hold, in the order CountdownResult handles
 * them: single units (days, hours, minutes, seconds), then the clock forms hh:mm:ss, hh:mm and
 * mm:ss.
 */
package app.countdown

enum class TimeToken(val placeholder: String) {
    DAY("{d}"),
    HOUR("{h}"),
    MINUTE("{m}"),
    SECOND("{s}"),
    HOUR_MINUTE_SECOND("{hh:mm:ss}"),
    HOUR_MINUTE("{hh:mm}"),
    MINUTE_SECOND("{mm:ss}"),
}
