/*
 * The outcome of one document crop attempt as the cropper's callback receives it: the cropped
 * image, or the reason the frame gave none.
 */
package app.core

abstract class BaseException
