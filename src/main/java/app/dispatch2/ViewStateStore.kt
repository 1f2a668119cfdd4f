/*
 * The state the data manager keeps for the story views (built by its dependency factory).
 */
package app.dispatch2

class ViewStateStore
