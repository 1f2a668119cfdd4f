/*
 * A subtitle sample: its start time and its cues as the cue encoder wrote them.
 */
package text

class EncodedSample(val timeUs: Long, val data: ByteArray)
