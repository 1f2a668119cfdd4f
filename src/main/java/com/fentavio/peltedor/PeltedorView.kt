/*
 * The story bar view as the host's listeners name it: the view PlayerPresenter is.
 */
package com.fentavio.peltedor

typealias PeltedorView = app.peltedor.ui2.PlayerPresenter
