/*
 * A scanned barcode as the scanner's parcel holds it: format (a), raw (b) and display (c) value,
 * value type (d), corner points (e), raw bytes (o), and the typed value for its type: e-mail (f),
 * phone (g), SMS (h), Wi-Fi (i), URL (j), geo point (k), calendar event (l), contact (m) and
 * driver licence (n).
 */
package S9

import android.graphics.Point

class w7_2(
    @JvmField val a: Int,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: Int,
    @JvmField val e: Array<Point?>?,
    @JvmField val f: Email?,
    @JvmField val g: Phone?,
    @JvmField val h: Sms?,
    @JvmField val i: WiFi?,
    @JvmField val j: Url?,
    @JvmField val k: Geo?,
    @JvmField val l: Calendar?,
    @JvmField val m: Contact?,
    @JvmField val n: License?,
    @JvmField val o: ByteArray?
) {
    class Email(@JvmField val a: Int, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: String?)

    class Phone(@JvmField val a: Int, @JvmField val b: String?)

    class Sms(@JvmField val a: String?, @JvmField val b: String?)

    class WiFi(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Int)

    class Url(@JvmField val a: String?, @JvmField val b: String?)

    class Geo(@JvmField val a: Double, @JvmField val b: Double)

    class DateTime(@JvmField val h: String?)

    class Calendar(
        @JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: String?,
        @JvmField val e: String?, @JvmField val f: DateTime?, @JvmField val g: DateTime?
    )

    class Name(
        @JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: String?,
        @JvmField val e: String?, @JvmField val f: String?, @JvmField val g: String?
    )

    class Address(@JvmField val a: Int, @JvmField val b: Array<String?>?)

    class Contact(
        @JvmField val a: Name?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Array<Phone?>?,
        @JvmField val e: Array<Email?>?, @JvmField val f: Array<String?>?, @JvmField val g: Array<Address?>?
    )

    class License(
        @JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: String?,
        @JvmField val e: String?, @JvmField val f: String?, @JvmField val g: String?, @JvmField val h: String?,
        @JvmField val i: String?, @JvmField val j: String?, @JvmField val k: String?, @JvmField val l: String?,
        @JvmField val m: String?, @JvmField val n: String?
    )
}
