/*
 * Test helper that plays an e-passport held to the phone: the stand-in chip (stubs' PassportChip)
 * gets the files a test makes with jmrtd (a DG2 with a JPEG portrait), IsoDep's transceive is
 * routed to it (ChipIsoDep, a Robolectric shadow), and tagIntent is the intent foreground dispatch
 * hands the screen when the tag comes near.
 */
package com.synomex.toggmobile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import java.io.ByteArrayOutputStream
import net.sf.scuba.data.Gender
import nfcchip.PassportChip
import org.jmrtd.PassportService
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

object NfcChips {
    var chip: PassportChip? = null

    @Implements(IsoDep::class)
    class ChipIsoDep : ShadowIsoDep() {
        @Implementation
        override fun transceive(data: ByteArray): ByteArray = chip!!.transceive(data)
    }

    /** A chip for the document number and dates (yyMMdd) whose portrait is a width x height JPEG. */
    fun passport(number: String, birth: String, expiry: String, width: Int, height: Int): PassportChip {
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val face = FaceImageInfo(Gender.UNSPECIFIED, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, intArrayOf(0, 0, 0), intArrayOf(0, 0, 0),
            FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, FaceImageInfo.SOURCE_TYPE_STATIC_PHOTO_DIGITAL_CAM,
            0, 0, emptyArray(), width, height, jpeg.inputStream(), jpeg.size, FaceImageInfo.IMAGE_DATA_TYPE_JPEG)
        return PassportChip(number, birth, expiry, mapOf(PassportService.EF_DG2 to DG2File(listOf(FaceInfo(listOf(face)))).encoded))
    }

    fun tagIntent(): Intent {
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
            ClassParameter(IntArray::class.java, intArrayOf(TagTechnology.ISO_DEP)),
            ClassParameter(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter(Long::class.javaPrimitiveType, 0L))
        return Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
    }
}
