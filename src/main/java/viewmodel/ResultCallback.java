/*
 * Hands the answer of one AddressViewModel request to the view model, the kind telling which:
 * 0 the customer's detail, 1 the company form, 4 the provinces, 6 the cities, 8 the countries.
 * Every other kind is a request's error: loading ends and the error's message is shown.
 */
package viewmodel;

import cert.download.DownloadEvent;

import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.CompanyForm;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ResultCallback implements Consumer<Object> {
    public final AddressViewModel viewModel;
    public final int kind;

    public ResultCallback(AddressViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        viewModel.loading.setValue(false);
        switch (kind) {
            case 0:
                viewModel.customerDetail.setValue((ResCustomerDetail) value);
                break;
            case 1:
                viewModel.companyForm.setValue((CompanyForm) value);
                break;
            case 4:
                viewModel.provinceList.setValue((List<Province>) value);
                break;
            case 6:
                viewModel.cityList.setValue((List<City>) value);
                break;
            case 8:
                viewModel.countryList.setValue((List<Country>) value);
                break;
            default:
                viewModel.events.setValue(new DownloadEvent(DownloadEvent.Type.SHOW_MESSAGE, ((Throwable) value).getMessage()));
                break;
        }
    }
}
