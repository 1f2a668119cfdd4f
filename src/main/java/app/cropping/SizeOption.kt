/*
 * How a crop taken from the photo's uri is sized: as cropped (NONE), or decoded at a sample size
 * even when the photo was loaded whole (SAMPLING).
 */
package app.cropping

enum class SizeOption {
    NONE,
    SAMPLING,
}
