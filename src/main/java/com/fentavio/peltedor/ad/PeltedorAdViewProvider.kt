/*
 * What the host gives a story view to show ads: the ad view for one ad group, made from the story
 * data's ad settings.
 */
package com.fentavio.peltedor.ad

import android.content.Context
import kotlinx.serialization.json.JsonObject

fun interface PeltedorAdViewProvider {
    fun provideAdView(context: Context, groupId: String, adData: JsonObject): PeltedorAdView
}
