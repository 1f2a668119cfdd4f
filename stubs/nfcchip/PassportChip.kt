/*
 * Stand-in for an e-passport's chip (ICAO 9303), the card an NFC read talks to: it answers
 * command APDUs as the chip would. It selects the passport applet, runs Basic Access Control
 * against the key from the document number (padded to 9 with '<', as the machine-readable zone and
 * jmrtd's BACKey pad it), birth date and expiry date it was made with (a wrong key gets 6300, as a
 * real chip answers), then serves its files (by file id, READ BINARY with offset) under 3DES
 * secure messaging. The files are what a test makes with jmrtd (DG1, DG2, ...).
 */
package nfcchip

import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import org.jmrtd.Util

class PassportChip(documentNumber: String, dateOfBirth: String, dateOfExpiry: String, private val files: Map<Short, ByteArray>) {
    private val seed = Util.computeKeySeed(documentNumber.padEnd(9, '<'), dateOfBirth, dateOfExpiry, "SHA-1", true)
    private val random = SecureRandom()
    private var challenge: ByteArray? = null
    private var sessionEnc: SecretKey? = null
    private var sessionMac: SecretKey? = null
    private var ssc = 0L
    private var selected: ByteArray? = null

    fun transceive(apdu: ByteArray): ByteArray {
        if (sessionEnc != null && apdu[0].toInt() and 0x0C == 0x0C) return secure(apdu)
        val ins = apdu[1].toInt() and 0xFF
        return when {
            ins == 0xA4 && apdu[2].toInt() == 4 -> sw(0x9000)
            ins == 0x84 -> ByteArray(8).also { random.nextBytes(it); challenge = it } + sw(0x9000)
            ins == 0x82 -> authenticate(apdu.copyOfRange(5, 45))
            else -> sw(0x6982)
        }
    }

    private fun authenticate(data: ByteArray): ByteArray {
        val kEnc = Util.deriveKey(seed, Util.ENC_MODE)
        val kMac = Util.deriveKey(seed, Util.MAC_MODE)
        val cryptogram = data.copyOf(32)
        if (!mac(kMac, Util.pad(cryptogram, 8)).contentEquals(data.copyOfRange(32, 40))) return sw(0x6300)
        val s = crypt(Cipher.DECRYPT_MODE, kEnc, cryptogram)
        if (!s.copyOfRange(8, 16).contentEquals(challenge)) return sw(0x6300)
        val kIcc = ByteArray(16).also { random.nextBytes(it) }
        val answer = crypt(Cipher.ENCRYPT_MODE, kEnc, challenge!! + s.copyOf(8) + kIcc)
        val sessionSeed = ByteArray(16) { (s[16 + it].toInt() xor kIcc[it].toInt()).toByte() }
        sessionEnc = Util.deriveKey(sessionSeed, Util.ENC_MODE)
        sessionMac = Util.deriveKey(sessionSeed, Util.MAC_MODE)
        ssc = java.nio.ByteBuffer.wrap(challenge!!.copyOfRange(4, 8) + s.copyOfRange(4, 8)).long
        return answer + mac(kMac, Util.pad(answer, 8)) + sw(0x9000)
    }

    /** Unwraps a secure-messaging command (DO87 data, DO97 Le, DO8E MAC), runs it, wraps the answer. */
    private fun secure(apdu: ByteArray): ByteArray {
        ssc++
        var data = ByteArray(0)
        var le = 0
        var macEnd = 5
        var i = 5
        while (i < apdu.size - 1) {
            val tag = apdu[i].toInt() and 0xFF
            var len = apdu[i + 1].toInt() and 0xFF
            var start = i + 2
            if (len == 0x81) { len = apdu[i + 2].toInt() and 0xFF; start++ }
            val value = apdu.copyOfRange(start, start + len)
            when (tag) {
                0x87 -> data = Util.unpad(crypt(Cipher.DECRYPT_MODE, sessionEnc!!, value.copyOfRange(1, value.size)))
                0x97 -> le = value[0].toInt() and 0xFF
                0x8E -> {
                    val header = Util.pad(byteArrayOf(apdu[0], apdu[1], apdu[2], apdu[3]), 8)
                    if (!mac(sessionMac!!, Util.pad(counter() + header + apdu.copyOfRange(5, macEnd), 8)).contentEquals(value)) {
                        return sw(0x6988)
                    }
                }
            }
            if (tag != 0x8E) macEnd = start + len
            i = start + len
        }
        val plain = command(apdu[1].toInt() and 0xFF, apdu[2].toInt() and 0xFF, apdu[3].toInt() and 0xFF, data, if (le == 0) 256 else le)
        ssc++
        val body = ByteArrayOutputStream()
        val answer = plain.copyOf(plain.size - 2)
        if (answer.isNotEmpty()) {
            val enc = byteArrayOf(1) + crypt(Cipher.ENCRYPT_MODE, sessionEnc!!, Util.pad(answer, 8))
            body.write(0x87)
            if (enc.size > 127) body.write(0x81)
            body.write(enc.size)
            body.write(enc)
        }
        body.write(byteArrayOf(0x99.toByte(), 2) + plain.copyOfRange(plain.size - 2, plain.size))
        val objects = body.toByteArray()
        return objects + byteArrayOf(0x8E.toByte(), 8) + mac(sessionMac!!, Util.pad(counter() + objects, 8)) + sw(0x9000)
    }

    private fun command(ins: Int, p1: Int, p2: Int, data: ByteArray, le: Int): ByteArray = when (ins) {
        0xA4 -> {
            selected = files[(((data[0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)).toShort()]
            sw(if (selected == null) 0x6A82 else 0x9000)
        }
        0xB0 -> {
            val file = selected
            val offset = ((p1 and 0x7F) shl 8) or p2
            if (file == null) sw(0x6986)
            else if (offset >= file.size) sw(0x6B00)
            else file.copyOfRange(offset, minOf(file.size, offset + le)) + sw(0x9000)
        }
        else -> sw(0x6D00)
    }

    private fun counter() = java.nio.ByteBuffer.allocate(8).putLong(ssc).array()

    private fun crypt(mode: Int, key: SecretKey, input: ByteArray): ByteArray =
        Util.getCipher("DESede/CBC/NoPadding").apply { init(mode, key, IvParameterSpec(ByteArray(8))) }.doFinal(input)

    private fun mac(key: SecretKey, input: ByteArray): ByteArray = Util.getMac("ISO9797Alg3Mac", key).doFinal(input)

    private fun sw(word: Int) = byteArrayOf((word shr 8).toByte(), word.toByte())
}
