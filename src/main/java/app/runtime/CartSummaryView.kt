/*
 * The web view a widget's page is shown in; kind tells which page it holds (1: a rating widget).
 */
package app.runtime

import android.content.Context
import android.webkit.WebView

class CartSummaryView(context: Context, val kind: Int) : WebView(context)
