/*
 * A feed page's footer, as the feed's deferred steps name it.
 */
package app.story.view

internal typealias FooterViewHolder = app.footer.FooterViewHolder
