/*
 * Why a frame gave no crop: no document found, or one found but blurred or glared.
 */
package app.error

enum class CropFailure {
    NOT_CROPPED,
    BlUR,
    GLARE,
}
