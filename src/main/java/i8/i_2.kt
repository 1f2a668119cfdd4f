/*
 * A stream of media samples: g reads the next sample into the buffer (answering what was read),
 * d skips to a time (answering how many were skipped), isReady tells whether a sample can be read,
 * m throws a pending load error.
 */
package i8

import com.google.android.gms.internal.measurement.j2_2

interface i_2 {
    fun g(j: j2_2?, holder: m6.c, i: Int): Int
    fun d(value: Long): Int
    fun isReady(): Boolean
    fun m()
}
