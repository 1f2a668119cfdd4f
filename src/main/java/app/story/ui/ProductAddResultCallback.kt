/*
 * The answer to a product added to the cart from a story page, as the cart's add path names it.
 */
package app.story.ui

internal typealias ProductAddResultCallback = CartResultCallback
