/*
 * Backs the KYC flow by loading config and customer details and by building and sending document
 * uploads. Each request call adds an auth header of the form "token " plus a stored secure string,
 * and also passes a second stored secure string. Results go to ProcessingRequest or
 * UploadResponseHandler objects, which are built with this view model and an integer. upload_doc
 * collects device data, the last known location, the document type, the customer id and the
 * attempt count into one map. It then hands that map to uploadImage2.
 */
package app.kyc2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.dispatch3.toRequestBody
import app.amani.helpers.AppPreferences
import app.amani.helpers.CryptoHelper
import base.BaseViewModel
import cert.download.LiveEvent
import datamanager.model.config.Version
import datamanager.repomanager.config.Config
import datamanager.repomanager.customer.CustomerImp
import datamanager.repomanager.upload.UploadImp
import location.LocationTracker
import org.json.JSONException
import org.json.JSONObject
import okhttp3.MultipartBody
import okhttp3.RequestBody as F_2
import okhttp3.MultipartBody.Part as y_2
import com.google.gson.JsonArray as LoadState
import java.util.HashMap

class KycViewModel(application: Application) : BaseViewModel(application) {
  @JvmField
  val logTag = "kycSteps"
  @JvmField
  val stepsState = MutableLiveData<ApiResult>()
  val configData = LiveEvent()
  @JvmField
  val customerData = LiveEvent()
  /** The customer's detail fetched again (hit_customer_api): the rules screens refresh their rows. */
  @JvmField
  val customerDetail = LiveEvent()
  @JvmField
  val isLoading = LiveEvent()
  @JvmField
  val uploadResult = LiveEvent()
  val errorMessage = LiveEvent()
  @JvmField
  val locationTracker = LocationTracker(getApplication<Application>())
  /** Shows the blocking loading dialog while true. */
  @JvmField
  val loadingVisible = LiveEvent()
  // The capture screens' view of a document upload and of the server's autocrop answer.
  val resultState = MutableLiveData<ResultState>(ResultState.Idle)
  val result: MutableLiveData<Any?>? = MutableLiveData()

  fun clearState() {
    resultState.value = ResultState.Idle
  }

  /** A login has been sent: the loading dialog shows until its answer. */
  fun onLoginStart() {
    loadingVisible.value = true
  }

  /**
   * isLoading starts as false, so observers have a defined value before any request runs.
   */
  init {
    isLoading.setValue(false)
  }

  fun hit_config_api(str: String) {
    // getConfig takes the token as its second argument and the other secure string as its third;
    // getCustomerDetail below takes them in the opposite order.
    val disposable = Config().getConfig(str, "token ${AppPreferences.getToken(getApplication<Application>().applicationContext)}",
        AppPreferences.getLanguage(getApplication<Application>().applicationContext)
      )
      .subscribe(ProcessingRequest(this, 0), ProcessingRequest(this, 6))
    disposables.add(disposable)
  }

  fun hit_customer_api(customerId: String) {
    val disposable = CustomerImp().getCustomerDetail(customerId,
        AppPreferences.getLanguage(getApplication<Application>().applicationContext),
        "token ${AppPreferences.getToken(getApplication<Application>().applicationContext)}")
      .subscribe(ProcessingRequest(this, 1), ProcessingRequest(this, 2))
    disposables.add(disposable)
  }

  fun upload_doc(i: Int, version: Version, progressListener: y_2?, progressErrorListener: y_2?) {
    // Clears the per-document entries keyed by type plus customer id before a new upload. For
    // example, type "ID" and customer id 42 give the keys "frontID42" and "ID42".
    AppPreferences.saveSecureStringAlt(getApplication<Application>().applicationContext,"front${version.type}${AppPreferences.getCustomerDetail(getApplication<Application>().applicationContext)!!.id}",null)
    AppPreferences.removeKey(getApplication<Application>().applicationContext, "${version.type}${AppPreferences.getCustomerDetail(getApplication<Application>().applicationContext)!!.id}")
    // These flags are read before the stored state changes, and they only affect the "cropped"
    // field.
    val uploadedFront = AppPreferences.getBooleanByKey(getApplication<Application>().applicationContext,"front")
    val uploadedBack = AppPreferences.getBooleanByKey(getApplication<Application>().applicationContext,"back")

    val tm = getApplication<Application>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val deviceDetail = JSONObject()
    try {
      deviceDetail.put("id", Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID))
      deviceDetail.put("os", "android")
      deviceDetail.put("brand", Build.BRAND)
      deviceDetail.put("model", Build.MODEL)
      deviceDetail.put("carrier", tm.networkOperatorName)
      // sdkVersion is a fixed string and does not depend on the device.
      deviceDetail.put("sdkVersion", "1.3.2")
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    val location = JSONObject()
    try {
      // With no last location, speed, accuracy and altitude are sent as "0.0"; heading is always
      // "0".
      location.put("speed", (locationTracker.lastLocation?.speed ?: 0).toFloat().toString() + "")
      location.put("heading", "0")
      location.put("accuracy", (locationTracker.lastLocation?.accuracy ?: 0).toFloat().toString() + "")
      location.put("altitude", (locationTracker.lastLocation?.altitude ?: 0).toDouble().toString() + "")
      // When a location exists, its coordinates overwrite the tracker's fields. Otherwise the
      // values the tracker last held are sent.
      if (locationTracker.lastLocation != null) locationTracker.longitude =
        locationTracker.lastLocation!!.longitude
      location.put("longitude", locationTracker.longitude.toString() + "")
      if (locationTracker.lastLocation != null) locationTracker.latitude =
        locationTracker.lastLocation!!.latitude
      location.put("latitude", locationTracker.latitude.toString() + "")
    } catch (e: JSONException) {
      e.printStackTrace()
    }

    val requestDate = LoadState()


    val dataMap: HashMap<String, F_2> = HashMap()
    val docType: F_2
    // Two-letter or wildcard types are prefixed with the stored document type, if there is one
    if(version.type.length==2||version.type.contains("*")){
      val str = version.type.toString()
      val context: Context = getApplication<Application>().applicationContext
      val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("amani_shared_preferences", Context.MODE_PRIVATE)
      if (sharedPreferences != null) {
        sharedPreferences.edit()
      }
      val encrypted: String? = sharedPreferences.getString("SJtJtzyFSNpvf9TwY7i0QA==", null)

      var string: String? = null
      if (encrypted != null) {
        try {
          string = CryptoHelper.decrypt(encrypted)
        } catch (e: Exception) {
          e.printStackTrace()
          string = encrypted
        }
      }
      if (string == null) {
        docType = str.toRequestBody(MultipartBody.FORM)
      }else{
        Log.d("KYCViewModel","Uploaded doc type: $string"+"_"+str)
        docType = "${string}_$str".toRequestBody(MultipartBody.FORM)
      }

    }else{
      docType = version.type.toString().toRequestBody(MultipartBody.FORM)
    }

    dataMap["type"] =docType
    Log.d(logTag, "hitUploadApi docType: ${dataMap["type"]}")
    // The customer id comes from the stored customer detail, the same record used for the keys
    // cleared above.
    dataMap["customer_id"] = AppPreferences.getCustomerDetail(getApplication<Application>().applicationContext)!!.id.toString()
      .toRequestBody(MultipartBody.FORM)
    dataMap["location"] = location.toString().toRequestBody(MultipartBody.FORM)
    dataMap["device_data"] = deviceDetail.toString().toRequestBody(MultipartBody.FORM)
    dataMap["corners[]"] = requestDate.toString().toRequestBody(MultipartBody.FORM)
    // "cropped" is "true" only when the version has an aspect ratio and neither the front flag nor
    // the back flag is set.
    dataMap["cropped"] = (if (version.aspectRatio != null
      && !uploadedFront && !uploadedBack) "true" else "false").toRequestBody(MultipartBody.FORM)
    val customerDetail = AppPreferences.getCustomerDetail(getApplication<Application>().applicationContext)!!.rules
    // Only the first rule whose sortOrder equals i is used. A rule with attempt 2 and status
    // REJECTED gives "3"; any other status gives "2". If no rule matches, the map has no "attempt"
    // key.
    for (rule in customerDetail) {
      if (rule.sortOrder.toInt() == i) {
        val str =
          if ((rule.status == "REJECTED") || (rule.status == "AUTOMATICALLY_REJECTED")) (
            (rule.attempt + 1).toString()).toRequestBody(
            MultipartBody.FORM
          ) else rule.attempt.toString().toRequestBody(MultipartBody.FORM)
        dataMap["attempt"] = str
        break
      }
    }
    uploadImage2(dataMap, progressListener, progressErrorListener, i, version)
  }

  // The upload as the crop screen names it: the step, its version and the front and back images.
  fun uploadDocument(i: Int, version: Version, front: y_2?, back: y_2?) = upload_doc(i, version, front, back)

  fun uploadImage2(
    hashMap: HashMap<String, F_2>,
    progressListener: y_2?,
    progressErrorListener: y_2?,
    i: Int,
    version: Version
  ) {
    resultState.value = ResultState.Loading
    // The same map is sent with the token, and version and i are passed to the success handler.
    val disposable = UploadImp().uploadImage(
      hashMap, progressListener, progressErrorListener,
      "token ${AppPreferences.getToken(getApplication<Application>().applicationContext)}",
      AppPreferences.getLanguage(getApplication<Application>().applicationContext)
    )
      .subscribe(UploadResponseHandler(this, version, i, 1), ProcessingRequest(this, 8))
    disposables.add(disposable)
  }

}
