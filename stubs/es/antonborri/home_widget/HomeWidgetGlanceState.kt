/*
 * Stand-in for the home_widget Flutter plugin's Glance state (es.antonborri.home_widget, not
 * served): a widget's state is the "HomeWidgetPreferences" SharedPreferences that the Flutter side
 * saves widget data into (and MainActivity writes ghostScreen into). Only what the widgets use.
 */
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeWidgetGlanceState(val preferences: SharedPreferences)

class HomeWidgetGlanceStateDefinition : GlanceStateDefinition<HomeWidgetGlanceState> {
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<HomeWidgetGlanceState> =
        PreferencesStore(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    override fun getLocation(context: Context, fileKey: String): File =
        File(File(context.applicationInfo.dataDir, "shared_prefs"), "$PREFERENCES.xml")

    /** Each read hands out the live preferences; writes go through the preferences themselves. */
    private class PreferencesStore(private val preferences: SharedPreferences) : DataStore<HomeWidgetGlanceState> {
        override val data: Flow<HomeWidgetGlanceState> = flow { emit(HomeWidgetGlanceState(preferences)) }

        override suspend fun updateData(
            transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState
        ): HomeWidgetGlanceState = transform(HomeWidgetGlanceState(preferences))
    }

    companion object {
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}
