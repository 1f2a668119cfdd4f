/*
 * Stand-in for the navigation library's view-model store provider (androidx.navigation, not
 * served).
 */
package n3

interface r_2
