/*
 * The factor a story group's cell is scaled by to fit its list.
 */
package app.style

class ScaleInfo(val scale: Float)
