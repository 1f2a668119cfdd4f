/*
 * Downloads the document template XML from url with the customer's token and hands the body to
 * XmlDownloadCallback mode 1 (saved, then the feature matcher is set up), a failure to mode 2
 * (the object detector instead). The request runs on Rx's IO scheduler; this block only starts it.
 */
package app.download

import app.amani.helpers.AppPreferences
import app.sydevio.SydeVioViewModel
import app.sydevio.XmlDownloadCallback
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import networkmanager.network.NetworkManager

class ModelDownloader(val viewModel: SydeVioViewModel, val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = AppPreferences.getToken(viewModel.getAppContext())
        val request = NetworkManager.getApiClient().getXmlFiles(url, "token $token")
            .subscribeOn(Schedulers.io())
            .subscribe(XmlDownloadCallback(viewModel, 1), XmlDownloadCallback(viewModel, 2))
        viewModel.disposables.add(request)
    }
}
