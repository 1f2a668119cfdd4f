/*
 * Finds the system's emoji font provider: the installed app that answers the emoji font load action
 * from the system image, with its certificates; its match holds a font loader for its request.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.provider.FontRequest
import app.emoji.FontLoader

object FontProviderFinder {
    class Match(val loader: FontLoader)

    @Suppress("DEPRECATION")
    fun find(context: Context): Match? {
        val manager = context.packageManager
        val providers = manager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
        val provider = providers.firstOrNull {
            val info = it.providerInfo?.applicationInfo
            info != null && info.flags and ApplicationInfo.FLAG_SYSTEM != 0
        }?.providerInfo ?: return null
        val signatures = manager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures
            ?.map { it.toByteArray() } ?: emptyList()
        val request = FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", listOf(signatures))
        return Match(FontLoader(context, request))
    }
}
