/*
 * The player's byte buffer, assertions and utilities, as media3 serves them.
 */
package c2

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util

typealias k = ParsableByteArray
typealias a_2 = Assertions
typealias q_2 = Util
