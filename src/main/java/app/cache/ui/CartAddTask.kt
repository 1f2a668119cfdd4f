/*
 * The kind of a downloaded animation file (JSON or ZIP) and its extension: lottie's FileExtension.
 */
package app.cache.ui

typealias CartAddTask = com.airbnb.lottie.network.FileExtension
