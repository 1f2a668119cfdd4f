/*
 * Hands the answer of the physical contract request to KycStepViewModel: kind 0 is the company
 * form, any other kind the request's error (its message is shown). Loading ends either way.
 */
package kycstepmodel;

import app.kyc.download.KycStepViewModel;

import cert.download.DownloadEvent;

import datamanager.model.digitalcontract.CompanyForm;

import io.reactivex.functions.Consumer;

public final class RequestCallback implements Consumer<Object> {
    public final KycStepViewModel viewModel;
    public final int kind;

    public RequestCallback(KycStepViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        viewModel.loading.setValue(false);
        if (kind == 0) {
            viewModel.resultLiveData.setValue((CompanyForm) value);
        } else {
            viewModel.events.setValue(new DownloadEvent(DownloadEvent.Type.SHOW_MESSAGE, ((Throwable) value).getMessage()));
        }
    }
}
