/*
 * A list that can't change.
 */
package app.immutable

typealias ImmutableSequence = collect.FrozenList
