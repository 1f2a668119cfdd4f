/*
 * Requests a cropped image by passing the map, image, token and key unchanged to the API client's
 * getCroppedImage. The returned i_2 then goes through three steps in order: applySchedulers() via
 * f, RetryAPI.retryWithExponentialBackOff() via q, and the ApiErrorHelper parser via p.
 */
package datamanager.repomanager.autocrop;

import java.util.Map;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import sg.G;
import sg.y_2;

import xe.i_2;

public class AutoCropImp  implements IAutocrop {

    @Override
    public i_2 getCroppedImage( Map<String, G> map , y_2 image,  String token , String key) {
        // The API client is fetched again on every call, and new AppRxSchedulers and
        // ApiErrorHelper objects are created each time.
        return NetworkManager.getApiClient()
                .getCroppedImage( map , image, token , key)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }
}
