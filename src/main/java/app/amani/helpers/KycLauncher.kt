/*
 * Starts the KYC steps screen from a host activity, either with a token or with email and
 * password, and then fetches the German master list in the background. Both entry points first
 * reset rule statuses, only log missing inputs rather than stopping, pack the caller's values into
 * intent extras and launch for a result with request code 101. initNetwork sets up the shared
 * network client, falling back to a built-in base URL when none is given, and also loads OpenCV.
 */
package app.amani.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import cert.download.DownloadResultConsumer
import cert.download.ResultTransformer
import app.wrap.TaggedHolder
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.google.android.gms.internal.measurement.j2_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import networkmanager.network.NetworkManager
import networkmanager.network.NetworkManagerClient
import org.opencv.android.OpenCVLoader

object KycLauncher {
    fun startKycSteps(context: Activity, id: String?, token: String?, dateOfBirth: String?
                      , dateOfExpire: String?, passportNumber: String?, locationStatus: Boolean?, language: String?
                      , customerEmail: String? , customerPhoneNumber: String?, customerFullName: String?) {
        // Runs before anything else, so rule statuses are reset even when later inputs are
        // missing.
        RuleStatusReset.resetRuleStatuses(context)
        // A null id is only logged; the intent is still built and the activity still starts.
        if (id == null) {
            Log.d("Kyvera", "ID cannot be null")
        }
        if (token == null || token.equals("", ignoreCase = true)) {
            try {
                TaggedHolder(context).putEncryptedString("3KIZnCWkSt0Mg9MBS44juw==", token)
            } catch (e: Exception) {
                Log.e("Kyvera", "goToKycActivity: Token is null ")
            }
        }
        val intent = Intent(context, KYCStepsActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("token", token)
        intent.putExtra("userEmail", customerEmail)
        intent.putExtra("phoneNumber", customerPhoneNumber)
        intent.putExtra("fullName", customerFullName)
        intent.putExtra("language", language)
        intent.putExtra("birthDate", dateOfBirth)
        intent.putExtra("expireDate", dateOfExpire)
        intent.putExtra("documentNo", passportNumber)
        // Here the location flag goes to AppPreferences, whereas the credentials path passes it as
        // the geoLocation extra.
        AppPreferences.setGeoLocationEnabled(context, locationStatus)
        // The result comes back to the host's onActivityResult with request code 101.
        context.startActivityForResult(intent, 101)

        // The fetch starts right after launching, because startActivityForResult does not wait for
        // the new screen.
        fetchGermanMasterList(context)
    }

    fun startKycWithCredentials(context: Activity, id: String?, email: String?, password: String?, dateOfBirth: String?
                                , dateOfExpire: String?, passportNumber: String?, locationStatus: Boolean?, language: String?
                                , customerEmail: String? , customerPhoneNumber: String?, customerFullName: String?) {
        RuleStatusReset.resetRuleStatuses(context)
        if (id == null) {
            Log.d("Kyvera", "ID cannot be null")
        }
        if (email == null || email.equals("", ignoreCase = true)) {
            Log.d("Kyvera", "Email cannot be null")
        }

        if (password == null || password.equals("", ignoreCase = true)) {
            Log.d("Kyvera", "Password cannot be null")
        }
        val intent = Intent(context, KYCStepsActivity::class.java)
        intent.putExtra("birthDate", dateOfBirth)
        intent.putExtra("expireDate", dateOfExpire)
        intent.putExtra("documentNo", passportNumber)
        intent.putExtra("id", id)
        intent.putExtra("email", email)
        intent.putExtra("password", password)
        intent.putExtra("geoLocation", locationStatus)
        intent.putExtra("language", language)
        intent.putExtra("userEmail", customerEmail)
        intent.putExtra("phoneNumber", customerPhoneNumber)
        intent.putExtra("fullName", customerFullName)
        context.startActivityForResult(intent, 101)

        fetchGermanMasterList(context)
    }

    fun initNetwork(context: Context, baseUrl: String?,) {
        var baseUrl = baseUrl
        // Both null and an empty string fall back to the default base URL.
        if(baseUrl == null || baseUrl.equals("", ignoreCase = true)) {
            baseUrl = "https://tr.kyvera.example/api/v1/"
        }
        NetworkManagerClient.getInstance().init(context, baseUrl, null)
        // The result of loading OpenCV's native library is only logged; a failure does not stop
        // initialization.
        Log.d("OpenCV", if (OpenCVLoader.initDebug()) "OpenCV successful" else "OpenCV failed")
    }

    // Loads the German master list off the main thread and hands the result to the download consumers
    fun fetchGermanMasterList(context: Context) {
        val applicationContext = context.applicationContext
        // The holder carries the application context and the disposable container that both
        // download consumers receive.
        val listHolder = j2_2(8, false)
        listHolder.b = applicationContext
        val compositeDisposable = CompositeDisposable()
        listHolder.c_2 = compositeDisposable

        // The request runs on the IO scheduler, ResultTransformer(0) maps its result, and delivery
        // happens on the main thread; consumer 0 handles the value, consumer 1 the error, and the
        // subscription is kept in the holder's CompositeDisposable.
        NetworkManager.getApiClient().getGermanMasterList()
            .map(ResultTransformer(0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadResultConsumer(listHolder, 0),
                DownloadResultConsumer(listHolder, 1)
            )
            .let(compositeDisposable::add)
    }
}
