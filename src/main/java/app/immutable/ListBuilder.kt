/*
 * Builds a list item by item.
 */
package app.immutable

typealias ListBuilder = collect.ListBuilder
