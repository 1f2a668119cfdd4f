/*
 * The rounded card the story headers use.
 */
package app.card

typealias RoundedCardView = com.fentavio.peltedor.util.ui.STRCardView
