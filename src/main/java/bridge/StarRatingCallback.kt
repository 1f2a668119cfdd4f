/*
 * Told how the star-rating dialog ended: the stars given, or dismissed.
 */
package bridge

interface StarRatingCallback {
    fun onRate(rating: Int)
    fun onDismiss()
}
