/*
 * A private preferences file.
 */
package app.cart.ui

typealias PreferenceStore = app.cache.PreferenceStore
