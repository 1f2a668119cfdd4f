/*
 * Where an extractor writes a track's samples (media3's TrackOutput).
 */
package extractor

typealias OutputTrack = androidx.media3.extractor.TrackOutput
