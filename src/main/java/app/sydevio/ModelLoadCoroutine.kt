/*
 * Runs a new ModelDownloader for this view model and template url, within a 10 ms timeout (the
 * downloader only starts its request).
 */
package app.sydevio

import app.download.ModelDownloader
import kotlinx.coroutines.withTimeout

/**
 * Runs the [ModelDownloader] coroutine for [viewModel] and [model].
 */
suspend fun loadModelAfterDelay(
    viewModel: SydeVioViewModel,
    model: String
) {
    withTimeout(10L, ModelDownloader(viewModel, model))
}
