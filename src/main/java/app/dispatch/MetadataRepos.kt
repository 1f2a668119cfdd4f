/*
 * An emoji metadata repository from a typeface and its font's metadata table, under the name the
 * font load step gives it.
 */
package app.dispatch

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

fun r_2(typeface: Typeface, metadata: ByteBuffer): MetadataRepo = MetadataRepo.create(typeface, metadata)
