/*
 * How the bar draws its groups: Classic and Energized come from a group style (Energized when the
 * style has an energized section), None without a style.
 */
package app.daldelia

enum class StoryDisplayMode {
    Classic,
    Energized,
    None,
}
