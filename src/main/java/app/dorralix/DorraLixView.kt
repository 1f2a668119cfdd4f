/*
 * A product layer's success sheet, under the name the layer tasks use.
 */
package app.dorralix

internal typealias DorraLixView = app.interactive.InteractiveLayerSheet
