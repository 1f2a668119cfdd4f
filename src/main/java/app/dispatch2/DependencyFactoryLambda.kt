/*
 * Supplies zero-argument factories, selected by `kind`, for stores, parsers, JSON instances,
 * main-thread handlers and small values. The companion holds one shared factory per kind, but each
 * `invoke` returns a fresh object. Kinds without a branch (12, 13, 15, 16, 27, 28 and 29) return
 * `Unit`. The JSON kinds pass `StoryFilterLambda` configurators that set `ignoreUnknownKeys`.
 */
package app.dispatch2

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import app.parser.ProductMapper
import app.parser.ProductParser
import app.product.ProductStore
import app.product.ProductStoreState
import app.dispatch2.ValueHolder as SyncedDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import com.fentavio.peltedor.zentabex.group.`ReelsGroupRecyclerView$linearLayoutManager$2$1`
import kotlin.jvm.internal.Lambda
import java.util.Locale
import java.util.UUID

/**
 * Zero-argument lambdas merged into one class; [kind] selects the body.
 */
class DependencyFactoryLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any>(arity), () -> Any {

    /**
     * Builds kind 14 and does not keep the context; kind 14 has no companion instance, so this
     * constructor is the only way shown to reach it.
     */
    constructor(context: Context) : this(0, 14)

    override fun invoke(): Any = when (kind) {
        0 -> Dispatchers.IO.limitedParallelism(1)
        1 -> Json { StoryFilterLambda.firstJsonConfig(this) }
        // Each call wraps fresh, empty collections in their own `SyncedDataHolder`s, so two
        // product stores never share state.
        2 -> ProductStore().apply {
            cartState = SyncedDataHolder(ProductStoreState())
            products = SyncedDataHolder(emptyList())
            productIds = SyncedDataHolder(LinkedHashSet<String>())
            wishlistIds = SyncedDataHolder(LinkedHashSet<String>())
        }

        3 -> ProductParser()
        // `items` is `lateinit`, so it must be set here before `takeNext`, `removeChain` or
        // `setCallback` runs, or those calls throw.
        4 -> ItemQueue().apply { items = ArrayList() }
        5 -> SyncedValueStore().apply { holder = SyncedDataHolder(null) }
        6 -> ViewStateStore()
        7 -> UserDataTemplateParser()
        8 -> Json { StoryFilterLambda.secondJsonConfig(this) }
        9 -> Json { StoryFilterLambda.thirdJsonConfig(this) }
        10 -> ProductMapper()
        11 -> Json { StoryFilterLambda.fourthJsonConfig(this) }
        // Each of these kinds returns a new `Handler` bound to the main looper, so posted work
        // always runs on the UI thread.
        17, 18, 19, 22, 23, 24, 25, 26 -> Handler(Looper.getMainLooper())
        // The UUID is uppercased with a fixed locale, so the result does not depend on the
        // device's language settings.
        20 -> UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
        // A new point is built on every call because `PointF` is mutable and must not be shared.
        21 -> PointF(0f, 0f)
        14 -> `ReelsGroupRecyclerView$linearLayoutManager$2$1`(1)
        else -> Unit
    }

    companion object {
        val dispatcherFactory = DependencyFactoryLambda(0, 0)
        val firstJsonFactory = DependencyFactoryLambda(0, 1)
        val productStoreFactory = DependencyFactoryLambda(0, 2)
        val productParserFactory = DependencyFactoryLambda(0, 3)
        val itemQueueFactory = DependencyFactoryLambda(0, 4)
        val syncedValueStoreFactory = DependencyFactoryLambda(0, 5)
        val viewStateStoreFactory = DependencyFactoryLambda(0, 6)
        val userDataTemplateParserFactory = DependencyFactoryLambda(0, 7)
        val secondJsonFactory = DependencyFactoryLambda(0, 8)
        val thirdJsonFactory = DependencyFactoryLambda(0, 9)
        val productMapperFactory = DependencyFactoryLambda(0, 10)
        val fourthJsonFactory = DependencyFactoryLambda(0, 11)
        val firstNoOp = DependencyFactoryLambda(0, 12)
        val secondNoOp = DependencyFactoryLambda(0, 13)
        val thirdNoOp = DependencyFactoryLambda(0, 15)
        val fourthNoOp = DependencyFactoryLambda(0, 16)
        val firstMainHandlerFactory = DependencyFactoryLambda(0, 17)
        val secondMainHandlerFactory = DependencyFactoryLambda(0, 18)
        val thirdMainHandlerFactory = DependencyFactoryLambda(0, 19)
        val upperCaseUuidFactory = DependencyFactoryLambda(0, 20)
        val originPointFactory = DependencyFactoryLambda(0, 21)
        val fourthMainHandlerFactory = DependencyFactoryLambda(0, 22)
        val fifthMainHandlerFactory = DependencyFactoryLambda(0, 23)
        val sixthMainHandlerFactory = DependencyFactoryLambda(0, 24)
        val seventhMainHandlerFactory = DependencyFactoryLambda(0, 25)
        val eighthMainHandlerFactory = DependencyFactoryLambda(0, 26)
        val fifthNoOp = DependencyFactoryLambda(0, 27)
        val sixthNoOp = DependencyFactoryLambda(0, 28)
        val seventhNoOp = DependencyFactoryLambda(0, 29)

        /** The gesture detector's long-press and double-tap handlers (main-looper handlers). */
        @JvmField
        val LONG_PRESS_HANDLER = DependencyFactoryLambda(0, 17)

        @JvmField
        val DOUBLE_TAP_HANDLER = DependencyFactoryLambda(0, 18)

        @JvmField
        val ALT_LONG_PRESS_HANDLER = DependencyFactoryLambda(0, 19)

        @JvmField
        val ALT_DOUBLE_TAP_HANDLER = DependencyFactoryLambda(0, 22)
    }
}
