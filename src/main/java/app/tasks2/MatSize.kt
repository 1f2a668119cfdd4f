/*
 * The size of an OpenCV matrix under the short names the processing requests use: a its width
 * (columns), b its height (rows).
 */
package app.tasks2

import org.opencv.core.Mat

fun Mat.a(): Int = cols()

fun Mat.b(): Int = rows()
