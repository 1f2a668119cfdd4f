/*
 * Hosts the KYC step flow and turns the results of launched screens into uploads and an activity
 * result. When the connectivity receiver reports a connection, onNetworkChecked stores the launch
 * extras in encrypted storage and reads company and customer ids from the token payload. If there
 * is no token, it logs in with the stored email and password instead, and then it observes the
 * view model's LiveData. onActivityResult picks one path from the returned extras: PDF upload,
 * manual upload after NFC failure, abort, NFC-only upload, or multipart NFC plus OCR upload. It
 * then shows a KycStepFragment, and onBackPressed maps the visible fragment to a result.
 */
package com.meltenia.screens.kyc.view;

import Ae.PartFactory;

import databinding.BindingInflater;

import F.NetworkStateReceiver;

import io.reactivex.disposables.Disposable;

import location.LocationTracker;

import app.dispatch3.RequestBodyKt;

import app.ui.dialog.BaseActivity;

import L8.CustomerInfoModel;

import app.ui.binding.ToolbarLayoutBinding;

import app.amani.helpers.AppPreferences;
import app.amani.helpers.CustomerSession;

import T9.ViewModelLocator;

import app.kyc.KycStepFragment;
import app.kyc.KycStepsObserver;
import app.kyc.KycSuccessFragment;
import app.kyc.OpenCvLoaderCallback;

import app.kyc2.KycViewModel;
import app.kyc2.UploadResponseHandler;
import app.kyc2.ProcessingRequest;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltenia.R;

import datamanager.model.config.Version;
import datamanager.model.login.ReqLogin;
import datamanager.model.upload.ReqNfcOnly;
import datamanager.repomanager.login.LoginImp;
import datamanager.repomanager.uploadnfconly.UploadNfcOnlyImp;

import kyc.document.selection.KycDocumentSelectionFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.wrap.TaggedHolder;

public class KYCStepsActivity extends BaseActivity {

    public ToolbarLayoutBinding binding;
    public KycViewModel viewModel;
    public final String logTag = "NFCScanActivity";

    public Version version;
    /**
     * Data URI strings read from preferences, set only on the manual continue path after an NFC
     * failure.
     */
    public String frontImage, backImage;
    /**
     * Set only on the nfcFailedScreen path and then passed to uploadDocument as the front and back
     * parts.
     */
    public MultipartBody.Part frontPart = null, backPart = null;
    public NetworkStateReceiver connectivityReceiver;
    private boolean observersAttached = false;
    /**
     * Copied from the result bundle and written into the "photo" object of the nfc JSON on both
     * NFC paths.
     */
    public String imageBase64;
    public int imageWidth;
    public int imageHeight;
    /**
     * Shared by every result path and put into the KycStepFragment arguments; if a path does not
     * set it, the value from an earlier result, or 0, is used.
     */
    public int stepConfigId;
    public String documentType;
    /**
     * Passed to showOpenCvLoadError in onResume when the OpenCV check succeeds.
     */
    public static final int NO_RESULT = 0;

    /**
     * Single callback instance reused on every onResume call.
     */
    public final OpenCvLoaderCallback openCvCallback = new OpenCvLoaderCallback(this, 3);

    @Override
    public final int getLayoutId() {
        return R.layout.toolbar_layout;
    }

    @Override
    public final void initViews() {
        // The layout inflated here is the same one getLayoutId reports, and every toolbar view
        // used later comes from this binding.
        this.binding = (ToolbarLayoutBinding) BindingInflater.setContentView(this, R.layout.toolbar_layout);

        // The view model is resolved by class through ViewModelLocator; all uploads, login and
        // observers below go through this one instance.
        viewModel = (KycViewModel) new ViewModelLocator((ViewModelStoreOwner) this)
                .get(KycViewModel.class);

        connectivityReceiver = new NetworkStateReceiver(this, 3);
        // Registered here and unregistered in onDestroy, where an IllegalArgumentException from an
        // unregistered receiver is caught.
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        binding.toolbarBinding.actionButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * With no connection, this returns RESULT_CANCELED with ON_NETWORK_ERROR=true and ends the
     * task. Otherwise it persists the launch extras, resolves the customer, fetches the config and
     * attaches the observers.
     */
    public final void onNetworkChecked(Boolean isConnected) {
        if (!isConnected) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ON_NETWORK_ERROR", true);
            setResult(Activity.RESULT_CANCELED, resultIntent);
            finishAndRemoveTask();

        } else {
            // Runs before any token lookup below, so the launch extras are written first.
            storeCredentials();

            String tokenStatus = "TOKEN " + (AppPreferences.getToken(getApplicationContext()) != null ? "present" : "absent");
            Log.d(logTag, tokenStatus);

            // The token is looked up again in each check rather than cached, and the loading flag
            // is set only when a token exists.
            if (AppPreferences.getToken(getApplicationContext()) != null)
                viewModel.loadingVisible.setValue(true);

            if (AppPreferences.getToken(getApplicationContext()) != null) {
                String jwt = AppPreferences.getToken(getApplicationContext());
                CustomerInfoModel customerInfoModel;
                try {
                    // A JWT has three dot-separated parts, and index 1 is the payload. For
                    // example, "h.p.s" gives jwtParts[1] = "p". With fewer than two parts, the
                    // index error is caught by the inner catch, and the model keeps its
                    // constructed defaults.
                    String[] jwtParts = jwt.split("\\.");
                    customerInfoModel = new CustomerInfoModel(6);
                    try {
                        // the token payload carries the company and customer ids
                        byte[] payloadBytes = Base64.decode(jwtParts[1], Base64.URL_SAFE);
                        String payload = new String(payloadBytes, "UTF-8");
                        JSONObject payloadJson = new JSONObject(payload);
                        // getInt throws JSONException when a key is missing or not numeric. The
                        // inner Throwable catch absorbs it, so any id not yet assigned keeps its
                        // default.
                        customerInfoModel.companyId = payloadJson.getInt("company_id");
                        customerInfoModel.customerId = payloadJson.getInt("customer_id");
                    } catch (Throwable e) {
                        Log.e("My App", "Could not parse malformed JSON: \"\"");
                    }
                } catch (Exception e) {
                    // Reached only if the split or the CustomerInfoModel construction throws;
                    // decode and JSON errors are handled by the inner catch.
                    Log.e(logTag, "CustomerInfoModel: " + e);
                    customerInfoModel = null;
                }
                // The customer id is saved as a string, and the config is then fetched for the
                // company id, e.g. company_id 7 becomes "7".
                new TaggedHolder(getApplicationContext()).putEncryptedString("gHY8PAoLcf54+1bej/lr9A==", String.valueOf(customerInfoModel.customerId));
                viewModel.hit_config_api(String.valueOf(customerInfoModel.companyId));
            } else if (AppPreferences.getToken(getApplicationContext()) == null && AppPreferences.getEmail(getApplicationContext()) != null && AppPreferences.getPassword(getApplicationContext()) != null) {
                String email = AppPreferences.getEmail(getApplicationContext());
                String password = AppPreferences.getPassword(getApplicationContext());
                ReqLogin login = new ReqLogin.Builder().withEmail(email).withPassword(password).build();
                viewModel.onLoginStart();
                // Success and error each go to a ProcessingRequest built with a different index.
                // The returned task is added to the view model's disposables so it is tracked with
                // the view model.
                Disposable loginTask = new LoginImp().loginReq(login, AppPreferences.getLanguage(viewModel.getAppContext().getApplicationContext()))
                        .subscribe(new ProcessingRequest(viewModel, 9), new ProcessingRequest(viewModel, 10));
                viewModel.disposables.add(loginTask);
            }

            // Each LiveData gets its own KycStepsObserver with a distinct index, bound to this
            // activity's lifecycle. They are attached only on the first connected callback.
            if (!observersAttached) {
                observersAttached = true;
                viewModel.loadingVisible.observe(this, new KycStepsObserver(this, 0));
                viewModel.stepsState.observe(this, new KycStepsObserver(this, 1));
                viewModel.customerData.observe(this, new KycStepsObserver(this, 2));
                viewModel.isLoading.observe(this, new KycStepsObserver(this, 3));
                viewModel.uploadResult.observe(this, new KycStepsObserver(this, 4));
            }
        }
    }

    /**
     * Does nothing when the launch intent has no extras. Otherwise each extra is stored under its
     * own encrypted key.
     */
    private void storeCredentials() {
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            new TaggedHolder(getApplicationContext()).putEncryptedString("ykmCe2AYEFTH+bn/rIxjDQ==", bundle.getString("email"));
            new TaggedHolder(getApplicationContext()).putEncryptedString("+ouUsippetc8S4RyxzIjiw==", bundle.getString("password"));
            new TaggedHolder(getApplicationContext()).putEncryptedString("3KIZnCWkSt0Mg9MBS44juw==", bundle.getString("token"));
            // String.valueOf turns a missing birthDate or expireDate into the text "null", while
            // the other string extras are stored as they are, null included.
            new TaggedHolder(getApplicationContext()).putEncryptedString("FgxZTLfgqBpOhC3y92xQwQ==", String.valueOf(bundle.getString("birthDate")));
            new TaggedHolder(getApplicationContext()).putEncryptedString("3kmsRjRSGzenYaqZYYrSOw==", String.valueOf(bundle.getString("expireDate")));
            new TaggedHolder(getApplicationContext()).putEncryptedString("BcrEAs/nDAA1D1me6aqOyg==", bundle.getString("documentNo"));

            // Bundle.getBoolean returns false when "geoLocation" is absent, so geolocation is
            // disabled by default.
            AppPreferences.setGeoLocationEnabled(getApplicationContext(), bundle.getBoolean("geoLocation"));

            new TaggedHolder(getApplicationContext()).putEncryptedString("35CE0bfz5iumk8QXsgogoQ==", bundle.getString("language"));
        }
    }

    public final void setStatusText(String mKycStatusText) {
        binding.toolbarBinding.statusText.setText(mKycStatusText);
    }

    public final void showNextButton() {
        setupToolbar(binding.toolbarBinding.toolbar);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getSupportFragmentManager().popBackStack(null, 1);

        if (data != null) {

            Bundle data_bundle = data.getExtras();
            // Read before branching, so the nfcFailedScreen path below builds its preference keys
            // from this value before reading it again.
            version = (Version) data_bundle.getParcelable("versionb_list");
            // The PDF path is chosen only for a non-null, non-empty "key" equal to "upload_pdf"
            // ignoring case, e.g. "UPLOAD_PDF".
            if ((data_bundle.getString("key") != null && !data_bundle.getString("key").isEmpty()) && data_bundle.getString("key").equalsIgnoreCase("upload_pdf")) {
                stepConfigId = data_bundle.getInt("step_config_id");
                Uri returnUri = data.getData();
                InputStream inputStream = null;
                try {
                    // The whole document is read into memory in 1024-byte chunks until read
                    // returns -1.
                    inputStream = getContentResolver().openInputStream(returnUri);

                    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];

                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        byteBuffer.write(buffer, 0, len);
                    }
                    // The bytes are wrapped as a base64 PDF data URI so PartFactory.fromDataUri
                    // can build the form part from it.
                    String pdfData = "data:application/pdf;base64," + Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT);
                    MultipartBody.Part pdfData_ = PartFactory.fromDataUri(pdfData);

                    // Null goes in the third argument slot and the PDF part in the fourth, so the
                    // PDF travels where the other paths pass the back image.
                    viewModel.upload_doc(stepConfigId, version, null, pdfData_);

                } catch (Exception e) {
                    // Read or upload failures are only printed, and the step fragment is still
                    // added below.
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }

            } else { // when nfc failed and user continue manually

                if (data_bundle.getString("comesFrom") != null &&
                        data_bundle.getString("comesFrom").equals("nfcFailedScreen")) {

                    // Preference keys join side, document type and customer id, e.g. type "ID" and
                    // customer 42 give "frontID42" and "backID42".
                    frontImage = AppPreferences.getFrontImage(getApplicationContext(), "front" + version.getType() + AppPreferences.getCustomer(getApplicationContext()).getId());
                    backImage = AppPreferences.getBackImage(getApplicationContext(), "back" + version.getType() + AppPreferences.getCustomer(getApplicationContext()).getId());
                    stepConfigId = data_bundle.getInt("step_config_id");
                    version = (Version) data_bundle.getParcelable("versionb_list");
                    documentType = version.getType();

                    this.frontPart = PartFactory.fromDataUri(frontImage);
                    this.backPart = PartFactory.fromDataUri(backImage);
                    // The document id is forced to "ID" before the manual upload.
                    version.setDocumentId("ID");

                    viewModel.upload_doc(stepConfigId, version, frontPart, backPart);

                } else { // when nfc/ocr doesn't have any data
                    // A missing NFC_STATUS reads as false, which cancels with ON_SUCCESS=false and
                    // NFC_STATUS=false. Execution still continues to the fragment step below.
                    if (!data_bundle.getBoolean("NFC_STATUS")) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("ON_SUCCESS", false);
                        resultIntent.putExtra("NFC_STATUS", false);
                        setResult(Activity.RESULT_CANCELED, resultIntent);
                        finishAndRemoveTask();
                    } else {

                        // The NFC-only path sends just the MRZ and chip photo as JSON, e.g.
                        // {"mrz":..., "photo":{"height":h,"width":w,"base64":...}}.
                        if (version.getNfcOnly()) { // perform nfc only
                            stepConfigId = data_bundle.getInt("step_config_id");
                            imageBase64 = data_bundle.getString("imageBase64");
                            imageWidth = data_bundle.getInt("width");
                            imageHeight = data_bundle.getInt("height");

                            JSONObject nfcJson = new JSONObject();
                            try {
                                // org.json drops a key put with a null value, so a missing MRZ
                                // leaves "mrz" out here, unlike the NFC plus OCR path, which sends
                                // "".
                                nfcJson.put("mrz", AppPreferences.getMrz(viewModel.getAppContext().getApplicationContext()));
                                JSONObject photoJson = new JSONObject();
                                photoJson.put("height", imageHeight);
                                photoJson.put("width", imageWidth);
                                photoJson.put("base64", imageBase64);
                                nfcJson.put("photo", photoJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ReqNfcOnly nfcOnlyRequest = new ReqNfcOnly.Builder().withNfc(nfcJson.toString()).build();
                            // The auth header value is "token " followed by the stored token, and
                            // the customer id and language are sent along with it.
                            // UploadResponseHandler gets the version and step id for the success case.
                            Disposable uploadTask = new UploadNfcOnlyImp()
                                    .uploadNfcOnly(nfcOnlyRequest, "token " + AppPreferences.getToken(viewModel.getAppContext().getApplicationContext()),
                                            AppPreferences.getCustomerId(viewModel.getAppContext().getApplicationContext()),
                                            AppPreferences.getLanguage(viewModel.getAppContext().getApplicationContext()))
                                    .subscribe(new UploadResponseHandler(viewModel, version, stepConfigId, 0), new ProcessingRequest(viewModel, 7));
                            viewModel.disposables.add(uploadTask);

                        } else { // perform nfc + ocr

                            stepConfigId = data_bundle.getInt("step_config_id");
                            documentType = data_bundle.getString("mType");
                            imageBase64 = data_bundle.getString("imageBase64");
                            imageWidth = data_bundle.getInt("width");
                            imageHeight = data_bundle.getInt("height");
                            boolean mFromDocumentCropper = Boolean.parseBoolean(data_bundle.getString("from_document_cropper"));
                            // The attempt number defaults to 0 when absent and is sent as the
                            // "attempt" field.
                            int nfcCurrentAttempt = data_bundle.getInt("nfcCurrentAttempt");

                            String frontImageData = AppPreferences.getFrontImage(getApplicationContext(),
                                    "front" + version.getType() + AppPreferences.getCustomer(getApplicationContext()).getId());
                            MultipartBody.Part frontImagePart;
                            // Stored images are raw base64 and get a JPEG data URI prefix; a null
                            // or empty value gives a null part, which uploadNfcAndOcr receives as
                            // is.
                            if (frontImageData != null && !TextUtils.isEmpty(frontImageData)) {
                                Log.d(logTag, "NFC Activity: frontImage not null");
                                frontImagePart = PartFactory.fromDataUri("data:image/jpeg;base64,".concat(frontImageData));
                                Log.d(logTag, "NFC Activity: frontImage: " + frontImagePart.toString());
                            } else {
                                frontImagePart = null;
                            }
                            String backImageData = AppPreferences.getBackImage(getApplicationContext(),
                                    "back" + version.getType() + AppPreferences.getCustomer(getApplicationContext()).getId());
                            MultipartBody.Part backImagePart;
                            if (backImageData != null && !TextUtils.isEmpty(backImageData)) {
                                Log.d(logTag, "NFC Activity: backImage not null");
                                backImagePart = PartFactory.fromDataUri("data:image/jpeg;base64,".concat(backImageData));
                                Log.d(logTag, "NFC Activity: backImage: " + backImagePart.toString());
                            } else {
                                backImagePart = null;
                            }

                            LocationTracker locationTracker = viewModel.locationTracker;
                            // Both flags are read before the stored images are cleared, and they
                            // decide the "cropped" field below.
                            boolean frontFlag = AppPreferences.getFlag(viewModel.getAppContext().getApplicationContext(), "front");
                            boolean backFlag = AppPreferences.getFlag(viewModel.getAppContext().getApplicationContext(), "back");
                            // Runs after both images were already turned into parts above, so the
                            // upload still carries them.
                            AppPreferences.setFrontImage(viewModel.getAppContext().getApplicationContext(),
                                    "front" + version.getType() + AppPreferences.getCustomer(viewModel.getAppContext().getApplicationContext()).getId(), null);
                            AppPreferences.clearImages(viewModel.getAppContext().getApplicationContext(),
                                    version.getType() + AppPreferences.getCustomer(viewModel.getAppContext().getApplicationContext()).getId());
                            // "phone" is the telephony service name; the operator name fills the
                            // "carrier" field.
                            TelephonyManager telephonyManager = (TelephonyManager) viewModel.getAppContext().getSystemService("phone");

                            JSONObject deviceJson = new JSONObject();
                            try {
                                deviceJson.put("id", Settings.Secure.getString(viewModel.getAppContext().getContentResolver(), "android_id"));
                                deviceJson.put("os", "android");
                                deviceJson.put("brand", Build.BRAND);
                                deviceJson.put("model", Build.MODEL);
                                deviceJson.put("carrier", telephonyManager.getNetworkOperatorName());
                                deviceJson.put("sdkVersion", "1.3.2");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JSONObject nfcJson = new JSONObject();
                            try {
                                // A null MRZ becomes "", so "mrz" is always present in this JSON.
                                nfcJson.put("mrz",
                                        AppPreferences.getMrz(viewModel.getAppContext().getApplicationContext()) != null ? AppPreferences.getMrz(viewModel.getAppContext().getApplicationContext()) : "");
                                JSONObject photoJson = new JSONObject();
                                photoJson.put("height", imageHeight);
                                photoJson.put("width", imageWidth);
                                photoJson.put("base64", imageBase64);
                                nfcJson.put("photo", photoJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            JSONObject locationJson = new JSONObject();
                            try {
                                // With no last location, speed, accuracy and altitude fall back to
                                // "0.0". Longitude and latitude fall back to whatever the tracker
                                // last stored; for example, a null location and a stored longitude
                                // of 13.4 give "13.4".
                                Location location = locationTracker.lastLocation;
                                locationJson.put("speed", String.valueOf(location != null ? location.getSpeed() : 0.0F));
                                locationJson.put("heading", "0");
                                location = locationTracker.lastLocation;
                                locationJson.put("accuracy", String.valueOf(location != null ? location.getAccuracy() : 0.0F));
                                location = locationTracker.lastLocation;
                                locationJson.put("altitude", String.valueOf(location != null ? location.getAltitude() : 0.0));
                                location = locationTracker.lastLocation;
                                if (location != null) {
                                    // A known fix is written back into the tracker's coordinate
                                    // fields before they are serialized.
                                    locationTracker.longitude = location.getLongitude();
                                }
                                locationJson.put("longitude", String.valueOf(locationTracker.longitude));
                                location = locationTracker.lastLocation;
                                if (location != null) {
                                    locationTracker.latitude = location.getLatitude();
                                }
                                locationJson.put("latitude", String.valueOf(locationTracker.latitude));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Serialized as an empty list and sent as "corners[]".
                            JsonElement corners = new JsonArray();
                            HashMap map = new HashMap<>();
                            // Every text field uses the same form content type; the images travel
                            // separately as parts.
                            MediaType formType = MultipartBody.FORM;
                            map.put("type", RequestBody.create(documentType, formType));
                            map.put("customer_id", RequestBodyKt.toRequestBody(String.valueOf(AppPreferences.getCustomer(viewModel.getAppContext().getApplicationContext()).getId()), formType));
                            map.put("location", RequestBody.create(locationJson.toString(), formType));
                            map.put("device_data", RequestBody.create(deviceJson.toString(), formType));
                            map.put("corners[]", RequestBody.create(corners.toString(), formType));
                            map.put("upload_Source", RequestBodyKt.toRequestBody("Phone Android", formType));
                            map.put("nfc", RequestBody.create(nfcJson.toString(), formType));
                            // "cropped" is "true" only when an aspect ratio is set and neither
                            // flag is set. For example, a present aspect ratio with the front flag
                            // true gives "false".
                            map.put("cropped",
                                    RequestBody.create(version.getAspectRatio() != null && !frontFlag && !backFlag ? String.valueOf(true) : String.valueOf(false),
                                            formType));
                            map.put("attempt", RequestBodyKt.toRequestBody(String.valueOf(nfcCurrentAttempt), formType));
                            Log.d(viewModel.logTag, "NFC current attempt: " + nfcCurrentAttempt);
                            // The field map, both optional image parts, the step id and the
                            // version go to the view model for the combined upload.
                            viewModel.uploadImage2(map, frontImagePart, backImagePart, stepConfigId, version);

                        }
                    }
                }
            }

            // for every result, fragment will open
            KycStepFragment m = new KycStepFragment();
            // The step id travels as "mStepId". On the abort path the fragment is still added
            // after finishAndRemoveTask has been called.
            Bundle mBundle = new Bundle();
            mBundle.putInt("mStepId", stepConfigId);
            m.setArguments(mBundle);
            addFragment(R.id.fl_container, m);
        }
    }

    @Override
    public final void onBackPressed() {
        // The current fragment in fl_container decides the back behaviour.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);

        // On document selection the status text is cleared and the activity stays open.
        if (fragment instanceof KycDocumentSelectionFragment) {
            setStatusText("");
            getSupportFragmentManager().popBackStack(null, 1);
        } else {
            // On the success screen, RESULT_OK carries ON_SUCCESS=true and the static customer
            // detail.
            if (fragment instanceof KycSuccessFragment) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("ON_SUCCESS", true);
                resultIntent.putExtra("CUSTOMER_DETAIL", CustomerSession.customerId);
                setResult(Activity.RESULT_OK, resultIntent);

            } else if (fragment instanceof KycStepFragment) {
                // Clears the values stored under the same keys storeCredentials used for email and
                // password before cancelling.
                new TaggedHolder(getApplicationContext()).putEncryptedString("ykmCe2AYEFTH+bn/rIxjDQ==", null);
                new TaggedHolder(getApplicationContext()).putEncryptedString("+ouUsippetc8S4RyxzIjiw==", null);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("ON_SUCCESS", false);
                setResult(Activity.RESULT_CANCELED, resultIntent);
            } else {
                // Any other fragment gets default back handling, and the return skips finishing
                // the task.
                super.onBackPressed();
                return;
            }
            // Reached only from the success and step-fragment branches, so only those end the task
            // with the result set above.
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the callback can be used more than once over the activity's
        // life. The found branch calls showOpenCvLoadError directly with NO_RESULT.
        if (!org.opencv.android.a_2.b()) {
            Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            org.opencv.android.a_2.a(this, openCvCallback);
        } else {
            Log.d("OpenCV", "OpenCV library found inside package. Using it!");
            openCvCallback.showOpenCvLoadError(NO_RESULT);
        }
    }
}
