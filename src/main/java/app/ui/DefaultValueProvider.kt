/*
 * Supplies default values for fields, one kind per companion instance. invoke builds the value for
 * its fixed kind on every call: a fresh MutableLiveData, a main-looper Handler, a screen dimension
 * as Float, a random id, an event set or a configured Json. Nothing here caches, so each call
 * yields a new object or a fresh measurement. Kind 9 has no companion entry and is reached through
 * the Context constructor.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.story.analytics.AnalyticsEvent
import app.dispatch2.StoryFilterLambda
import app.pose.PoseAvailability
import app.pose.PoseState
import app.display.ScreenMetrics
import cert.download.ResultHolder
import com.fentavio.peltedor.storylypresenter.storylylayer.PeltedorLayerContainerRecyclerViewLinearLayoutManager
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * The first argument goes to Lambda as its arity. Every companion passes 0, matching the
 * parameterless invoke.
 */
class DefaultValueProvider(i: Int, private val kind: Int) : Lambda<Any>(i), () -> Any {

    /**
     * Selects kind 9, a layer container layout manager built with 0.
     */
    constructor(context: Context) : this(0, 9)

    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0 and 1 perform no work and return Unit.
            0 -> Unit
            1 -> Unit

            2 -> {
                MutableLiveData<Any>()
            }

            3 -> MutableLiveData<Any>()
            // Starts the pose state at NOT_AVAILABLE, so observers get a defined value before any
            // update. The LiveData of kinds 2, 3 and 5 holds no value at first, and kind 8 starts
            // at false.
            4 -> MutableLiveData(PoseState(PoseAvailability.NOT_AVAILABLE))
            5 -> MutableLiveData<Any>()
            6 -> ResultHolder()
            7 -> ResultHolder()
            8 -> MutableLiveData(false)
            9 -> PeltedorLayerContainerRecyclerViewLinearLayoutManager(0)
            // Kinds 10, 11, 12 and 18 each build a new Handler on the main looper. Posted work
            // therefore runs on the UI thread, whatever thread calls invoke.
            10, 11 -> {
                Handler(Looper.getMainLooper())
            }

            12 -> Handler(Looper.getMainLooper())
            // Pixel sizes are converted to Float. For example, a 1080 by 2340 screen yields 2340.0
            // for kind 13 and 1080.0 for kinds 14 and 16.
            13 -> ScreenMetrics.screenRect().height().toFloat()
            14 -> ScreenMetrics.screenRect().width().toFloat()
            15 -> ScreenMetrics.containerRect().height().toFloat()
            16 -> ScreenMetrics.screenRect().width().toFloat()
            // Resources.getSystem gives system-wide display metrics, not metrics adjusted to the
            // app's own resources.
            17 -> Resources.getSystem().displayMetrics
            18 -> Handler(Looper.getMainLooper())

            19 -> {
                val c = Dispatchers.IO
                // The thread name labels an element that is combined with c into the context of
                // the scope kind 19 returns.
                val a3 = CoroutineName("bar_view_thread")
                CoroutineScope(c + a3)
            }

            20 -> setOf(AnalyticsEvent.Dismissed, AnalyticsEvent.LastGroupCompleted)
            21 -> setOf(AnalyticsEvent.Selected, AnalyticsEvent.ProgrammaticallySelected, AnalyticsEvent.DeepLinkOpened)
            // A new random UUID on every call, uppercased with a fixed English locale so the hex
            // letters come out the same on every device.
            22 -> UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
            // Kind 23 builds a Json with one configurator. Every other unmatched kind, including
            // 24, falls to the else branch and uses the other.
            23 -> Json { StoryFilterLambda.fifthJsonConfig(this) }
            else -> Json { StoryFilterLambda.sixthJsonConfig(this) }
        }
    }

    companion object {
        val NoOpProvider = DefaultValueProvider(0, 0)
        val UnitProvider = DefaultValueProvider(0, 1)
        val LiveDataFactory = DefaultValueProvider(0, 2)
        val EmptyLiveDataFactory = DefaultValueProvider(0, 3)
        val NotAvailableLiveDataFactory = DefaultValueProvider(0, 4)
        val EmptyLiveDataProvider = DefaultValueProvider(0, 5)
        val ResultHolderFactory = DefaultValueProvider(0, 6)
        val ResultHolderFactory2 = DefaultValueProvider(0, 7)
        val FalseLiveDataFactory = DefaultValueProvider(0, 8)
        val MainHandlerFactory = DefaultValueProvider(0, 10)
        val MainHandlerFactory2 = DefaultValueProvider(0, 11)
        val MainHandlerFactory3 = DefaultValueProvider(0, 12)
        val ScreenHeightProvider = DefaultValueProvider(0, 13)
        val ScreenWidthProvider = DefaultValueProvider(0, 14)
        val ContainerHeightProvider = DefaultValueProvider(0, 15)
        val ContentWidthProvider = DefaultValueProvider(0, 16)
        val DisplayMetricsProvider = DefaultValueProvider(0, 17)
        val MainHandlerFactory4 = DefaultValueProvider(0, 18)
        val BarViewScopeProvider = DefaultValueProvider(0, 19)
        val DismissedEventSetProvider = DefaultValueProvider(0, 20)
        val SelectionEventSetProvider = DefaultValueProvider(0, 21)
        val UuidProvider = DefaultValueProvider(0, 22)
        val VariantAProvider = DefaultValueProvider(0, 23)
        val VariantBProvider = DefaultValueProvider(0, 24)
    }
}
