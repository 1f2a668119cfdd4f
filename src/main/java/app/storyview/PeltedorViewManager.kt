/*
 * The story bar view as PeltedorInitObserver's init branch names it: PlayerPresenter.
 */
package app.storyview

typealias PeltedorViewManager = app.peltedor.ui2.PlayerPresenter
