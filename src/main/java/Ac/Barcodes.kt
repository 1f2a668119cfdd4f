/*
 * The typed values a scanned barcode carries, as the scanner hands them to the app: e-mail (d),
 * phone (f), SMS (g_2), Wi-Fi (i_2), URL bookmark (h_2), geo point (e), driver licence (c), a
 * calendar date-time (b_2) and a postal address (a_2).
 */
package Ac

class d(val type: Int, val address: String?, val subject: String?, val body: String?)

class f(val number: String?, val type: Int)

class g_2(val message: String?, val phoneNumber: String?)

class i_2(val ssid: String?, val password: String?, val encryptionType: Int)

class h_2(val title: String?, val url: String?, val flags: Int)

class e(val lat: Double, val lng: Double)

class c(
    val documentType: String?, val firstName: String?, val middleName: String?, val lastName: String?,
    val gender: String?, val addressStreet: String?, val addressCity: String?, val addressState: String?,
    val addressZip: String?, val licenseNumber: String?, val issueDate: String?, val expiryDate: String?,
    val birthDate: String?, val issuingCountry: String?
)

/** A date-time as its raw text; flags 0. */
class b_2(val rawValue: String?, val flags: Int)

class a_2(val type: Int, val addressLines: Array<String?>?)
