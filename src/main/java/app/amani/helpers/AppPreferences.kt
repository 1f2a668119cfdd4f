/*
 * Stores and reads app data in the private "amani_shared_preferences" store. Most string values
 * are written through TaggedHolder.putEncryptedString and read back through one shared path: fetch
 * the raw string, return null when it is absent, try CryptoHelper.decrypt, and fall back to the
 * stored text when decryption throws. The typed getters pass that text to JsonHelper.fromJson with
 * a type from TypeHolder to rebuild Mrz, ResGetConfig, ResCustomerDetail, GeneralConfigs or a rule
 * map. Booleans go straight through the preferences editor and are committed synchronously.
 * saveRules calls getStoredId, so the value it embeds under "ID" is whatever that getter returns
 * at the time of the call.
 */
package app.amani.helpers

import android.app.Activity
import android.content.Context
import android.util.Log

import app.json.JsonHelper
import app.ui.dialog.BaseActivity
import app.wrap.TaggedHolder
import com.google.gson.reflect.TypeToken
import datamanager.model.autocrop.Mrz
import datamanager.model.config.GeneralConfigs
import datamanager.model.config.ResGetConfig
import datamanager.model.config.StepConfig
import datamanager.model.customer.ResCustomerDetail
import datamanager.model.customer.Rule

object AppPreferences {

    /**
     * Returns null when key is null or nothing is stored under it. Otherwise it returns the
     * decrypted text, or the stored text unchanged when decryption throws.
     */
    fun getSecureStringByKey(mContext: Context, key: String?): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val res: String? = if (key != null) {
            sharedPref.getString(key, null)?.let {
                try {
                    CryptoHelper.decrypt(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Returning the raw text instead of null keeps callers working when an entry
                    // cannot be decrypted. Every getter below repeats this fallback.
                    it
                }

            }

        } else {
            null
        }
        return res
    }

    /**
     * Decrypts the stored JSON and parses it as Mrz. A NullPointerException anywhere on that path
     * is logged and turned into a null result, while any other exception from decryption fallback
     * or parsing reaches the caller.
     */
    fun getMrzValue(context: Context): Mrz? {
        val tType = object : TypeToken<Mrz>() {}.type
        try {
            val p = JsonHelper()
            val sharedPref = context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()


            val value = sharedPref.getString("Y7z0d4Itr74MpezgyZKHig==", null)?.let {
                try {
                    CryptoHelper.decrypt(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    it
                }

            }
            val res = p.fromJson<Mrz?>(value, tType)
            return res
        } catch (e: NullPointerException) {
            Log.e("getmrz", "getMrzValue: ${e.localizedMessage}")
            return null
        }



    }

    /**
     * Follows the same read path as getSecureStringByKey. A null key or a missing entry gives
     * null, and text that cannot be decrypted comes back as stored.
     */
    fun getSecureStringByName(mContext: Context, key: String?): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val res: String? = if (key != null) {
            sharedPref.getString(key, null)?.let {
                try {
                    CryptoHelper.decrypt(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    it
                }

            }

        } else {
            null
        }
        return res
    }

    /**
     * Reads the entry whose key is the decimal text of index. For example, index 3 reads key "3",
     * the same key form that saveValueByIndex writes.
     */
    @JvmStatic
    fun getSecureStringByIndex(mContext: Context, index: Int): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val res: String? = if (index.toString() != null) {
            sharedPref.getString(index.toString(), null)?.let {
                try {
                    CryptoHelper.decrypt(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    it
                }

            }

        } else {
            null
        }
        return res
    }

    /**
     * Stores value under index.toString() through TaggedHolder's encrypted put. RuleStatusReset
     * uses this method to write "false" for each rule's sort order.
     */
    fun saveValueByIndex(context: Context, index: Int, value: String?) {
        val sharedPref = TaggedHolder(context)
        sharedPref.putEncryptedString(index.toString(), value)
    }

    /**
     * Writes value under key through TaggedHolder.putEncryptedString. saveSecureString below does
     * exactly the same with the same arguments.
     */
    fun saveSecureStringAlt(context: Context, key: String, value: String?) {
        val sharedPref = TaggedHolder(context)
        sharedPref.putEncryptedString(key, value)
    }

    fun saveSecureString(context: Context, key: String, value: String?) {
        val sharedPref = TaggedHolder(context)
        sharedPref.putEncryptedString(key, value)
    }

    /**
     * commit() writes synchronously, so a getBooleanByKey call made right after this returns sees
     * the new value.
     */
    fun saveBoolean(mContext: Context, key: String?, value: Boolean) {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        editor!!.putBoolean(key, value)

        editor.commit()
    }


    /**
     * Builds a title-to-status map, skipping rules whose status is null, and stores it as
     * encrypted JSON. Rules that share a title overwrite each other and the later one wins: two
     * rules titled "A" with statuses "true" then "false" leave "A" mapped to "false". rules must
     * not be null, or the !! throws.
     */
    @JvmStatic
    fun saveRules(context: Context, rules: ArrayList<Rule>?) {
        val copiedMap = HashMap<String, String>()
        for (i in rules!!.indices) {
            if (rules[i].status != null) {
                copiedMap[rules[i].title] = rules[i].status
            }
        }
        // Because this runs after the loop, the "ID" entry replaces any rule titled "ID". When no
        // ID is stored, toString() of the null result stores the text "null".
        copiedMap.put("ID", getStoredId(context).toString())
        val p = JsonHelper()
        val sharedPref = TaggedHolder(context)
        sharedPref.putEncryptedString("lPzNEO/sWqxIbmsw/pSjxA==", p.toJson(copiedMap))
    }

    /**
     * Reads back the entry that saveRules writes under the same key, decrypting it with the
     * raw-text fallback before parsing it into a map.
     */
    fun getRuleMap(mContext: Activity): Map<String?, String?>? {
        val tType = object : TypeToken<Map<String?, String?>>() {}.type
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val result: String? = sharedPref.getString("lPzNEO/sWqxIbmsw/pSjxA==", null)?.let { crypted ->
            try {
                CryptoHelper.decrypt(crypted)
            } catch (e: Exception) {
                e.printStackTrace()
                crypted
            }

        }
        val p = JsonHelper()
        val map = p.fromJson<Map<String?, String?>?>(result, tType)
        return map
    }

    /**
     * Returns false both for a stored false and for a key that was never written, so callers
     * cannot tell the two apart.
     */
    fun getBooleanByKey(mContext: Context, key: String?): Boolean {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        return sharedPref.getBoolean(key, false)
    }

    /**
     * Stores the argument under "geo_location" and commits synchronously. The argument must not be
     * null, or the !! throws.
     */
    @JvmStatic
    fun setGeoLocationEnabled(mContext: Context, isDisabled: Boolean?) {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        editor!!.putBoolean("geo_location", isDisabled!!)
        editor.commit()
    }

    /**
     * An unset key reads as false, so the result is never null even though the return type allows
     * it.
     */
    fun getGeoLocationEnabled(mContext: Context): Boolean? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        return sharedPref.getBoolean("geo_location", false)
    }

    /**
     * Parses the decrypted entry as a base-10 integer: "12" yields 12. Integer.parseInt throws
     * NumberFormatException when the entry is missing or not numeric, for example "12a".
     */
    fun getIntegerValue(mContext: Context): Int  {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("gHY8PAoLcf54+1bej/lr9A==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return Integer.parseInt(value)
    }


    /**
     * Parses the stored config and returns the step at 1-based position totalSteps. With three
     * step configs, totalSteps 1 gives the first and 3 gives the last, while 0 or 4 give null. A
     * missing or unparsable config throws at res!!.
     */
    @JvmStatic
    fun getStepConfig(context: Context, totalSteps: Int): StepConfig? {
        val taype = object : TypeToken<ResGetConfig>() {}.type
        val p = JsonHelper()

        val sharedPref = context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("Zo87Smqg4oFpvEap+vwDHA==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        val res = p.fromJson<ResGetConfig?>(value, taype)

        val myMap = mutableMapOf<Int, StepConfig>()
        // counter is incremented before each insert, so map keys start at 1 rather than 0.
        var counter = 0
        for (stepConfig in res!!.stepConfigs) {
            counter++
            myMap[counter] = stepConfig
        }
        return myMap[totalSteps]


    }


    /**
     * Decrypts and parses the stored customer detail. RuleStatusReset takes its rule list from
     * this result.
     */
    fun getCustomerDetail(context: Context): ResCustomerDetail? {
        val tType = object : TypeToken<ResCustomerDetail>() {}.type
        val p = JsonHelper()
        val sharedPref = context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val detail = sharedPref.getString("ROomeuhv5WtbaJgyvS3qlw==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        val res = p.fromJson<ResCustomerDetail?>(detail, tType)
        return res
    }

    /**
     * Uses the same decrypt-then-parse path, producing GeneralConfigs.
     */
    @JvmStatic
    fun getGeneralConfigs(context: Context): GeneralConfigs? {
        val tType = object : TypeToken<GeneralConfigs>() {}.type
        val p = JsonHelper()
        val sharedPref = context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        val detail = sharedPref.getString("FPog8mj6HHXCX1JUGMK14w==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        val res = p.fromJson<GeneralConfigs?>(detail, tType)
        return res
    }

    /**
     * Each getter from here to getActivityValue reads one fixed key. It returns the decrypted
     * text, the raw text if decryption throws, or null when nothing is stored.
     */
    fun getStoredValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("fEbKp6a8VQAbFIBBgu1GGg==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    // The stored NFC data under the names the document router reads (ClickHandler 14): empty when
    // none is stored.
    fun getBirthDate(mContext: Context) = getSavedValue(mContext) ?: ""

    fun getExpireDate(mContext: Context) = getSecureValue(mContext) ?: ""

    fun getDocumentNo(mContext: Context) = getCachedValue(mContext) ?: ""

    fun getSavedValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("FgxZTLfgqBpOhC3y92xQwQ==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    /**
     * saveRules calls this getter to fill the "ID" entry of the rule map.
     */
    @JvmStatic
    fun getStoredId(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("vWBc+mr3fYWOSi2WctMc8w==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getCachedValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("BcrEAs/nDAA1D1me6aqOyg==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getPersistedValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("ykmCe2AYEFTH+bn/rIxjDQ==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getSecureValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("3kmsRjRSGzenYaqZYYrSOw==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getPreferenceValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("35CE0bfz5iumk8QXsgogoQ==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getRecordedValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("e6H4+/21u0AvRyoX4iBNyg==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getSettingValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("+ouUsippetc8S4RyxzIjiw==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    fun getLocalValue(mContext: Context): String? {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("3KIZnCWkSt0Mg9MBS44juw==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    /**
     * Uses the activity only for getSharedPreferences. The store name and mode match the other
     * getters, so it reads the same file.
     */
    fun getActivityValue(activity: BaseActivity): String? {
        val sharedPref = activity.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()

        val value = sharedPref.getString("H86IukxJ+5hY9aqDsz2iZQ==", null)?.let {
            try {
                CryptoHelper.decrypt(it)
            } catch (e: Exception) {
                e.printStackTrace()
                it
            }

        }
        return value
    }

    /**
     * Removes the single entry named key and commits synchronously. Removing a key that is not
     * present leaves the store unchanged.
     */
    fun removeKey(mContext: Context, key: String?) {
        val sharedPref = mContext.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref?.edit()
        for (k in arrayOf(key)) {
            editor!!.remove(k)
        }
        editor!!.commit()
    }

    // The names the KYC screens read the stored values by; each is one of the getters above.
    @JvmStatic fun getToken(context: Context): String? = getLocalValue(context)
    @JvmStatic fun getEmail(context: Context): String? = getPersistedValue(context)
    @JvmStatic fun getPassword(context: Context): String? = getSettingValue(context)
    @JvmStatic fun getLanguage(context: Context): String? = getPreferenceValue(context)
    @JvmStatic fun getCustomerId(context: Context): String? = getSecureStringByKey(context, "gHY8PAoLcf54+1bej/lr9A==")
    @JvmStatic fun getCustomer(context: Context): ResCustomerDetail? = getCustomerDetail(context)
    @JvmStatic fun getClientId(context: Context): Int = getCustomerId(context)?.toInt() ?: 0
    @JvmStatic fun getCompanyRev(context: Context): String? = getLanguage(context)
    @JvmStatic fun getFrontImage(context: Context, key: String): String? = getSecureStringByName(context, key)
    @JvmStatic fun getBackImage(context: Context, key: String): String? = getSecureStringByName(context, key)
    @JvmStatic fun setFrontImage(context: Context, key: String, value: String?) = saveSecureStringAlt(context, key, value)
    @JvmStatic fun clearImages(context: Context, key: String) = removeKey(context, key)
    @JvmStatic fun getFlag(context: Context, key: String): Boolean = getBooleanByKey(context, key)
    @JvmStatic fun getMrz(context: Context): String? = getSecureStringByKey(context, "Y7z0d4Itr74MpezgyZKHig==")
    @JvmStatic fun getAppConfig(context: Context): GeneralConfigs = getGeneralConfigs(context) ?: GeneralConfigs()

    // Colours of the stored general configs, with the defaults of an unconfigured app.
    @JvmStatic fun getTopBarColor(context: Context): String = getGeneralConfigs(context)?.getTopBarBackground() ?: "#FFFFFF"
    @JvmStatic fun getMainColor(context: Context): String? = getGeneralConfigs(context)?.getLoaderColor()
    @JvmStatic fun getThemeColor(context: Context): String = getAppBackgroundColor(context)
    @JvmStatic fun getSecondaryButtonBackgroundColor(context: Context): String? = getGeneralConfigs(context)?.getSecorndaryButtonBackgroundColor()
    @JvmStatic fun getAppBackgroundColor(context: Context): String = getGeneralConfigs(context)?.getAppBackground() ?: "#FFFFFF"
    @JvmStatic fun getBackgroundColor(context: Context): String = getAppBackgroundColor(context)
    @JvmStatic fun getAppFontColor(context: Context): String = getGeneralConfigs(context)!!.getAppFontColor() ?: "#000000"
}
