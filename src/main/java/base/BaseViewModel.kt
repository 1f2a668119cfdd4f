/*
 * Base of the KYC view models: an AndroidViewModel that keeps the subscriptions of its requests
 * (disposed when the model is cleared) and a stream of screen events (messages, errors, alerts,
 * back-stack pops) that BaseViewModelFragment shows.
 */
package base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cert.download.DownloadEvent
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val events = MutableLiveData<DownloadEvent>()

    fun getAppContext(): Context = getApplication()

    override fun onCleared() {
        disposables.clear()
    }
}
