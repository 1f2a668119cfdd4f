/*
 * Looks up a document side's stored Base64 image: the key is the given prefix ("front" + version
 * type) followed by the customer's id; null when none is stored or no customer is known.
 */
package app.text

import android.content.Context
import app.amani.helpers.AppPreferences

object StringBuilderUtilsKt {
    @JvmStatic
    fun findEncodedImage(context: Context?, key: StringBuilder, activity: Context?): String? {
        val customer = AppPreferences.getCustomerDetail(context ?: activity ?: return null) ?: return null
        return AppPreferences.getFrontImage(context ?: activity!!, key.append(customer.id).toString())
    }
}
