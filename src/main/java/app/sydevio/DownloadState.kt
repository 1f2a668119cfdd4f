/*
 * Where the document template's download stands.
 */
package app.sydevio

enum class DownloadState {
    DOWNLOADING,
    DOWNLOADED,
    FAILED
}
