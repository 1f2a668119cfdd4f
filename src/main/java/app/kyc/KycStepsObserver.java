/*
 * A single Observer class serves several streams of KYCStepsActivity, and the type code given at
 * construction decides how each event is read. Code 0 shows or hides the blocking loading dialog.
 * Code 1 handles API results: a login token, a trigger to create the customer, or a configuration
 * error. Code 2 stores the created customer and opens the rules step, code 3 ends the activity
 * when the token has expired, and any other code ends it with an API error code. Every exit uses
 * setResult with result code 0 plus extras, followed by finishAndRemoveTask.
 */
package app.kyc;

import io.reactivex.disposables.Disposable;

import app.amani.helpers.AppPreferences;
import app.amani.helpers.CustomerSession;

import app.kyc2.KycViewModel;
import app.kyc2.ProcessingRequest;
import app.kyc2.ApiResult;
import app.kyc2.ApiErrorType;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.Orientation;

import app.wrap.TaggedHolder;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.customer.ReqCreateCustomer;
import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.login.ResLogin;
import datamanager.repomanager.customer.CustomerImp;

import java.util.Random;

import app.json.JsonHelper;

public final class KycStepsObserver implements Observer {
    /**
     * Selects the branch in onChanged; any value above 3 takes the default branch, which casts the
     * event to Integer.
     */
    public final int type;
    public final KYCStepsActivity activity;

    public KycStepsObserver(KYCStepsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object event) {
        int i = 0;
        int n;
        Intent var8;
        KYCStepsActivity activity = this.activity;
        switch(this.type) {
            case 0: {
                // The event must be a non-null Boolean, because unboxing null in the if below
                // throws NullPointerException.
                Boolean isLoading = (Boolean)event;
                n = KYCStepsActivity.NO_RESULT;
                activity.getClass();
                if (isLoading) {
                    String var20 = activity.getString(2131886449);
                    Orientation orientation = Orientation.VERTICAL;
                    // The dialog is created lazily on the first loading event and reused for every
                    // later one.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = new LoadingDialog(activity);
                    }
                    // Showing is skipped while the dialog is already visible or the activity is
                    // finishing; any exception while showing or configuring it is only logged, so
                    // the observer never rethrows.
                    if (!activity.loadingDialog.isShowing() && !activity.isFinishing()) {
                        try {
                            activity.loadingDialog.setCancelable(false);
                            activity.loadingDialog.setCanceledOnTouchOutside(false);
                            activity.loadingDialog.show();
                            LoadingDialog dialog = activity.loadingDialog;
                            // The fallback to the same default string only matters for a null
                            // message, which this caller never passes.
                            dialog.messageView.setText(var20 == null ? dialog.context.getString(2131886449) : var20);
                            ((LinearLayout) activity.loadingDialog.findViewById(2131362315)).setOrientation(orientation.value);
                        } catch (Exception e1) {
                            Log.e("TAG", "showProgressLoader: " + e1);
                        }
                    }
                } else {
                    // Hiding is a no-op when no loading event has ever created a dialog.
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            case 1: {
                ApiResult var6 = (ApiResult)event;
                n = KYCStepsActivity.NO_RESULT;
                activity.getClass();
                // The status is matched by ordinal: 0 carries a login result, 5 starts customer
                // creation, 6 is a configuration error, and all other statuses are ignored.
                int ordinal = var6.status.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 5) {
                        if (ordinal == 6) {
                            // Progress is hidden before finishing, and the caller receives
                            // CONFIG_ERROR's code under "ON_API_EXCEPTION".
                            activity.viewModel.loadingVisible.setValue(Boolean.FALSE);
                            var8 = new Intent();
                            var8.putExtra("ON_API_EXCEPTION", ApiErrorType.CONFIG_ERROR.code);
                            activity.setResult(0, var8);
                            activity.finishAndRemoveTask();
                        }
                    } else {
                        // Customer fields come from the launching intent's extras; when extras
                        // exist, id, email, phone and full name are each written through
                        // putEncryptedString under its own key, exactly as read.
                        BaseBundle extras = activity.getIntent().getExtras();
                        String var14;
                        String var13;
                        String var18;
                        String var16;
                        if (extras != null) {
                            var14 = extras.getString("id");
                            var13 = extras.getString("userEmail");
                            var18 = extras.getString("phoneNumber");
                            var16 = extras.getString("fullName");
                            new TaggedHolder(activity.getApplicationContext()).putEncryptedString("vWBc+mr3fYWOSi2WctMc8w==", var14);
                            new TaggedHolder(activity.getApplicationContext()).putEncryptedString("r2KJ+nt3VUPoBpS2A6XEiA==", var13);
                            new TaggedHolder(activity.getApplicationContext()).putEncryptedString("V+oTK+OgDWmxFdnEXrWQ6A==", var18);
                            new TaggedHolder(activity.getApplicationContext()).putEncryptedString("nIHo+1n5ZyUVHEc/dsU+/Q==", var16);
                        } else {
                            // Without extras all four fields are null, so the id branch below
                            // always generates an id.
                            var14 = null;
                            var16 = null;
                            var13 = null;
                            var18 = null;
                        }

                        // Without a usable id a random 11 character one is generated and stored
                        if (TextUtils.isEmpty(var14) && TextUtils.isEmpty(AppPreferences.getStoredId(activity.getApplicationContext()))
                                || var14 == null) {
                            // Reached when the extras id is null, or when it is empty and no id is
                            // stored yet; a non-null empty id is passed on unchanged if a stored
                            // id exists.
                            Random random = new Random();
                            StringBuilder builder = new StringBuilder(11);
                            for (; i < 11; i++) {
                                // Each character is drawn from 36 symbols, the digits then
                                // letters, so nextInt returning 10 appends 'q'; i starts at 0 from
                                // its declaration at the top.
                                builder.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
                            }
                            var14 = builder.toString();
                            // The generated id overwrites the value under the same key the extras
                            // id was stored with.
                            new TaggedHolder(activity.getApplicationContext()).putEncryptedString("vWBc+mr3fYWOSi2WctMc8w==", var14);
                        }

                        KycViewModel viewModel = activity.viewModel;
                        // Only the id is guaranteed non-null here; name, email and phone may be
                        // null when the extras lacked them.
                        ReqCreateCustomer customer = new ReqCreateCustomer.Builder().withIdCardNumber(var14)
                                .withName(var16).withEmail(var13).withPhone(var18).build();
                        // The view model is told a request started before the call is issued;
                        // success and failure come back through ProcessingRequest codes 11 and 12.
                        viewModel.onLoginStart();
                        // Authorization is sent as "token " plus the stored token, so a token abc
                        // gives "token abc"; the request key travels as a separate argument.
                        Disposable handle = new CustomerImp()
                                .createCustomerReq(customer, "token " + AppPreferences.getToken(viewModel.getAppContext().getApplicationContext()),
                                AppPreferences.getLanguage(viewModel.getAppContext().getApplicationContext()))
                                .subscribe(new ProcessingRequest(viewModel, 11), new ProcessingRequest(viewModel, 12));
                        // The returned handle is kept in the view model's disposables alongside
                        // its other requests.
                        viewModel.disposables.add(handle);
                    }
                } else {
                    // Ordinal 0 must carry a ResLogin payload, or this cast throws
                    // ClassCastException.
                    ResLogin login = (ResLogin) var6.payload;
                    String message = "registerLiveAction TOKEN received";
                    Log.d(activity.logTag, message);
                    String token = login.getToken();
                    // The token is stored before the company load starts, and the company id is
                    // passed as text, e.g. 42 becomes "42".
                    new TaggedHolder(activity.getApplicationContext()).putEncryptedString("3KIZnCWkSt0Mg9MBS44juw==", token);
                    String companyId = String.valueOf(login.getCompanyId());
                    activity.viewModel.hit_config_api(companyId);
                }
                break;
            }
            case 2: {
                ResCustomerDetail var10 = (ResCustomerDetail)event;
                n = KYCStepsActivity.NO_RESULT;
                activity.getClass();
                // The static CustomerSession id set here is what the token-expired branch later
                // returns as CUSTOMER_DETAIL.
                CustomerSession.customerId = var10.getId();
                TaggedHolder var6 = new TaggedHolder(activity.getApplicationContext());
                String var18 = "ROomeuhv5WtbaJgyvS3qlw==";
                // The whole customer is serialized to JSON and stored, then the rules fragment is
                // added to the fragment container.
                String var22 = (new JsonHelper()).toJson(var10);
                var6.putEncryptedString(var18, var22);
                var6.putEncryptedString("gHY8PAoLcf54+1bej/lr9A==", String.valueOf(var10.getId()));
                activity.addFragment(R.id.fragment_container, new KycRulesFragment());
                break;
            }
            case 3: {
                Boolean isTokenExpired = (Boolean)event;
                n = KYCStepsActivity.NO_RESULT;
                activity.getClass();
                // Only true ends the activity; false events are ignored.
                if (isTokenExpired) {
                    var8 = new Intent();
                    var8.putExtra("TOKEN_EXPIRED", true);
                    // Sends whichever id the customer branch last stored in CustomerSession.
                    var8.putExtra("CUSTOMER_DETAIL", CustomerSession.customerId);
                    activity.setResult(0, var8);
                    activity.finishAndRemoveTask();
                }
                break;
            }
            default: {
                // The event is taken as an Integer error code and always finishes the activity
                // under "ON_API_EXCEPTION", the same extra the configuration-error path uses.
                Integer tokenCode = (Integer)event;
                n = KYCStepsActivity.NO_RESULT;
                activity.getClass();
                var8 = new Intent();
                var8.putExtra("ON_API_EXCEPTION", tokenCode);
                activity.setResult(0, var8);
                activity.finishAndRemoveTask();
                break;
            }
        }

    }
}
