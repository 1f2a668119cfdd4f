/*
 * The bar's view size and the ratio its values scale by, under the name the corner task uses.
 */
package app.grouplist

typealias ScaleInfo = app.daldelia.ViewParams
