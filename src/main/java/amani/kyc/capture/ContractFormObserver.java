/*
 * Reacts to each CompanyForm that an observed LiveData publishes. With kind 0 it wraps the form's
 * document URL in a web document-viewer address and fires an ACTION_VIEW intent from the host
 * fragment, so the contract opens in whatever app handles that link. The fragment in this document
 * registers it with kind 1.
 */
package amani.kyc.capture;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.digitalcontract.CompanyForm;

public final class ContractFormObserver implements Observer {
    public final int kind;
    public final ContractStepFragment host;

    public ContractFormObserver(ContractStepFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        int kind =this.kind;
        // The cast assumes the observed LiveData carries CompanyForm values; any other value
        // throws ClassCastException.
        CompanyForm form = (CompanyForm) value;
        switch (kind) {
            case 0:
                Fragment activity = (Fragment) this.host;
                activity.getClass();
                String viewerUrl = "https://docs.google.com/viewerng/viewer?url=" + form.getDocumentUrl();
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(viewerUrl)));
                return;
            default:
                KYCStepsActivity stepActivity = (KYCStepsActivity) this.host.activity;
                form.getDocumentUrl();
                stepActivity.getClass();
                return;
        }
    }
}
