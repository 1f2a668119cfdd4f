/*
 * Hands a new ModelDownloader for this view model and model name to E_2.A with 10L.
 */
package app.sydevio

import app.download.ModelDownloader
import Sf.E_2

/**
 * Runs the [ModelDownloader] coroutine for [viewModel] and [model].
 */
suspend fun loadModelAfterDelay(
    viewModel: SydeVioViewModel,
    model: String
) {
    E_2.A(10L, ModelDownloader(viewModel, model, null))
}
