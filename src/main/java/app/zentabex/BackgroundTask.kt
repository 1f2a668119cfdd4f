/*
 * Bundles many deferred tasks into one no-argument function; kind picks the branch and decides
 * what the untyped owner, extra and data fields are cast to. Kinds 0 and 6 attach a full-size
 * product layer to a feed or story view, kind 2 hands a file to a network source, and kinds 3 and
 * 4 compute a section and a clamped corner size. Kind 5 builds a story layout, kind 7 shows a
 * success message, and kinds 8 and 9 work on certificate chains. Every other kind returns
 * selectProxies, and each field must hold the type its kind casts it to.
 */
package app.zentabex

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import app.action.ClickAction
import app.adapter.AdapterHolder
import app.daldelia.EnergizedGroupSettings
import app.daldelia.GroupSettingsHolder
import app.grouplist.ScaleInfo
import app.grouplist.VisibilityMode
import app.locale.LocaleManager
import app.dorralix.CartContext
import app.dorralix.PeltedorDorraLixItem as DorraLixItem
import app.model.StoryGroupStyle
import app.dorralix.DorraLixView
import app.progress.ProgressHolder
import app.sheet.StoryLayerSheet
import app.source.NetworkSource
import app.story.ui.ControlFactory
import app.story.ui.StoryCartClickHandler
import app.story.view.StoryLayout
import app.story.ui.StoryPresenter
import app.display.ScreenMetrics
import app.zentabex.GroupActionCallback as ActionCallbackHolder
import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.PeltedorConfig
import java.io.File
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate

class BackgroundTask(
    val owner: Any?,
    val extra: Any?,
    val data: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Fixes kind 1; the fourth argument is not stored.
     */
    constructor(
        composer: I0.m_2,
        changeList: J0.a_2,
        insertTable: I0.h0,
        reference: I0.J_2
    ) : this(composer, changeList, insertTable, 1)

    /**
     * Fixes kind 10, which falls to the else branch and so to selectProxies; extra stays null,
     * meaning no explicit proxy.
     */
    constructor(routeSelector: sg.t_2, url: sg.u_2) : this(routeSelector, null, url, 10)

    // Uses the explicit proxy if set, otherwise asks the address's proxy selector
    fun selectProxies(): List<Proxy> {
        val proxy = extra as Proxy?
        if (proxy != null) {
            return S9.L0_2.k(proxy)
        }
        val uri = (data as sg.u_2).h()
        // A URI without a host gets a direct connection without consulting the selector; a null or
        // empty selector result falls back to the same NO_PROXY list.
        if (uri.host == null) {
            return tg.a_2.l(Proxy.NO_PROXY)
        }
        val selectedLists = (owner as sg.t_2).f.j.select(uri)
        if (!selectedLists.isNullOrEmpty()) {
            return tg.a_2.w(selectedLists)
        }
        return tg.a_2.l(Proxy.NO_PROXY)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val b1 = owner as ZentaBexView
                // The cart handler is built with kind 1, so its clicks open the product list when
                // the cart is enabled and log a cart click.
                val dorraLixView = DorraLixView(
                    b1.context, b1.config,
                    data as DorraLixItem,
                    CartButtonClickHandler(b1, extra as CartContext, 1),
                    ActionCallbackHolder(b1, 13)
                )
                // MATCH_PARENT in both directions
                b1.addView(dorraLixView, ViewGroup.LayoutParams::class.java.getConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).newInstance(-1, -1))
                // Posting queues the task on the view's message queue, so it runs after this
                // addView has returned.
                dorraLixView.post(HideSuccessSheetTask(dorraLixView, 0))
                Unit
            }

            1 -> {
                // Swaps the composer's change list and tables in, restoring them afterwards
                val composer = owner as I0.m_2
                val writer = composer.F
                val changeList = extra as J0.a_2
                val insertTable = data as I0.h0
                val previousChangeList = writer.b
                // Each finally restores what was saved just before its try, so the flag, then the
                // table and both fields, then the change list come back even when the body throws.
                try {
                    writer.b = changeList
                    val savedTable = composer.A
                    val savedCounts = composer.n
                    val savedOverrides = composer.t
                    composer.n = null
                    composer.t = null
                    try {
                        composer.A = insertTable
                        val savedFlag = writer.e_2
                        try {
                            writer.e_2 = false
                            throw NullPointerException()
                        } finally {
                            writer.e_2 = savedFlag
                        }
                    } finally {
                        composer.A = savedTable
                        composer.n = savedCounts
                        composer.t = savedOverrides
                    }
                } finally {
                    writer.b = previousChangeList
                }
            }

            2 -> {
                val file = extra as File
                val serialize = data as AdapterHolder
                NetworkSource.processFile(owner as NetworkSource, file, serialize)
                Unit
            }

            3 -> {
                val groupSettings = owner as PeltedorConfig
                // The bar's section is used, or 1 when it is null, while visibility mode is None;
                // any other mode uses the style's section, or 1 when style or section is null. For
                // example, bar section 3 gives 3 under None, and with a style whose section is
                // null it gives 1.
                val sectionId = groupSettings.bar.section ?: 1
                val group = extra as GroupSettingsHolder
                if (group.visibilityMode != VisibilityMode.None) {
                    (data as StoryGroupStyle?)?.section ?: 1
                } else {
                    sectionId
                }
            }

            4 -> {
                // Without scale info the size is 6 dp converted to pixels; with it, the size is
                // the style's corner radius (default 6) times the factor. Either way it is capped
                // at half the smaller side: radius 12 and factor 2 give 24, and width 40 with
                // height 100 cap it to 20.
                var radius = 6f
                var size = ScreenMetrics.dpToPx(6f).toInt()
                val scale = owner as ScaleInfo?
                if (scale != null) {
                    val cornerRadius = (data as StoryGroupStyle?)?.shape?.cornerRadius
                    if (cornerRadius != null) {
                        radius = cornerRadius
                    }
                    size = (radius * scale.factor).toInt()
                }
                val energyStyle = extra as EnergizedGroupSettings
                minOf(
                    size,
                    minOf(
                        (energyStyle.lazyWidth.value * 0.5f).toInt(),
                        (energyStyle.lazyHeight.value * 0.5f).toInt()
                    )
                )
            }

            5 -> {
                val layoutManager = extra as PeltedorConfig
                val stateManager = data as LocaleManager
                val linearLayoutManager = owner as Context
                StoryLayout(linearLayoutManager, layoutManager, stateManager)
            }

            6 -> {
                val dorraLixView = owner as StoryPresenter
                // Same flow as kind 0, but for a story presenter with its own cart handler and
                // control factory, and the follow-up task built with kind 1.
                val dorraLix = DorraLixView(
                    dorraLixView.context,
                    dorraLixView.config,
                    data as DorraLixItem,
                    StoryCartClickHandler(
                        dorraLixView, extra as CartContext, 1
                    ),
                    ControlFactory(dorraLixView, 6)
                )
                dorraLixView.addView(dorraLix, ViewGroup.LayoutParams::class.java.getConstructor(
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ).newInstance(-1, -1))
                dorraLix.post(HideSuccessSheetTask(dorraLix, 1))
                Unit
            }

            7 -> {
                // The text is looked up through the sheet's locale manager and shown in a fixed
                // color. The click action wraps the progress holder with kind 1.
                val text = LocaleManager.getString(
                    (extra as StoryLayerSheet).localeManager,
                    R.string.stry_story_layer_success
                )
                val textView = owner as TextView
                textView.text = text
                textView.setTextColor(Color.parseColor("#01EA85"))
                val progressBar = data as ProgressHolder
                StoryLayerSheet.bindAction(textView, ClickAction(progressBar, 1))
                Unit
            }

            8 -> {
                // When the owner's b is null the chain passes through unchanged; otherwise the
                // string and chain go to b's a. Every resulting entry is cast to X509Certificate,
                // so any other certificate type throws ClassCastException.
                val cleaner = (owner as sg.k).b
                val path = extra as List<Certificate>
                val list = if (cleaner != null) {
                    cleaner.a(data as String, path)
                } else {
                    path
                }
                list.map { it as X509Certificate }
            }

            9 -> {
                // Requires the owner's b to be set, since !! throws otherwise.
                val trustManagerExt = (owner as sg.k).b!!
                val certificates = (extra as sg.r_2).a()
                trustManagerExt.a((data as sg.a_2).a.e, certificates)
            }

            else -> selectProxies()
        }
    }
}
