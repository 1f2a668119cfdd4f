/*
 * Observer whose branch field decides how each emitted value is handled. Branch 0 reads it as a
 * loading flag and shows or dismisses the owner's progress dialog. Any other branch reads it as a
 * CompanyForm and sets up the owner's terms WebView to show that form's document URL.
 * ContractStepFragment registers one instance per branch.
 */
package app.kyc.contract;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import app.ui.dialog.Orientation;

import com.meltenia.R;

import datamanager.model.digitalcontract.CompanyForm;

public final class BranchObserver implements Observer {
    public final int branch;
    public final ContractStepFragment owner;

    public BranchObserver(ContractStepFragment refs, int branch) {
        this.branch = branch;
        owner = refs;
    }

    @Override
    public final void onChanged(Object o) {
        switch (branch) {
            case 0: {
                ContractStepFragment fragment = owner;
                // Unboxing cast: a null emission throws NullPointerException here.
                boolean isLoading = (boolean) o;

                if (isLoading) {
                    fragment.showLoading(fragment.getString(R.string.please_wait), Orientation.VERTICAL);
                } else {
                    fragment.dismissLoading();
                }
            }
            break;
            // Reached for every branch other than 0, not only 1.
            default: {
                ContractStepFragment fragment = owner;
                CompanyForm companyForm = (CompanyForm) o;
                
                // The software layer is applied to the WebView before any content is loaded.
                fragment.binding2.termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
                fragment.binding2.termsWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                fragment.binding2.termsWebView.setWebViewClient(new WebViewClient());
                fragment.binding2.termsWebView.setWebChromeClient(new WebChromeClient());
                fragment.binding2.termsWebView.getSettings().setJavaScriptEnabled(true);
                // The URL comes straight from the emitted CompanyForm; a null form throws
                // NullPointerException when it is read.
                fragment.binding2.termsWebView.loadUrl(companyForm.getDocumentUrl());
                fragment.binding2.termsWebView.setVerticalScrollBarEnabled(false);
                fragment.binding2.termsWebView.getSettings().setBuiltInZoomControls(true);
                fragment.binding2.termsWebView.getSettings().setLoadWithOverviewMode(true);
                fragment.binding2.termsWebView.getSettings().setUseWideViewPort(true);
                // Initial scale is a percentage; with overview mode and wide viewport, 1 starts
                // the page fully zoomed out so it fits the view width.
                fragment.binding2.termsWebView.setInitialScale(1);
            }
            break;
        }
    }
}
