/*
 * Reads a captured image that a KYC step kept in the secure preferences: the Base64 stored under
 * the given key prefix ("front" plus the version type) and the stored customer's id, or null.
 */
package storage

import android.content.Context
import app.amani.helpers.AppPreferences

object ImageStore {
    @JvmStatic
    fun getStoredImage(context: Context, key: StringBuilder, customerContext: Context): String? =
        AppPreferences.getFrontImage(context, key.append(AppPreferences.getCustomerDetail(customerContext)?.id).toString())
}
