/*
 * A story layer layout, as SwitchLambda kinds 17-19 name it: the player's page that LayerLoadTask
 * hands them (removeView, and submitAnswer: a layer's loaded report).
 */
package layer

typealias LayerContainer = app.animation.PeltedorView
