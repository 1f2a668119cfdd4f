/*
 * A share sheet of the feed as its click callback sees it (DispatchLambda kind 25): the chosen
 * share target goes to onShareClicked, then the sheet closes.
 */
package app.feed

interface ShareDialog {
    val onShareClicked: ((Any?) -> Unit)?

    fun dismiss()
}

// A tap on one share target of the sheet.
interface ShareClicked {
    val action: Any?
}
