/*
 * A player's renderer as the player holds it.
 */
package adapters

class RendererAdapter(val renderer: Any)
