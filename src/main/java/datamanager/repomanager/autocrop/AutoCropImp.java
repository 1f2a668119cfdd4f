/*
 * Requests a cropped image by passing the map, image, token and key unchanged to the API client's
 * getCroppedImage. The returned Observable then goes through three steps in order: applySchedulers() via
 * compose, RetryAPI.retryWithExponentialBackOff() via retryWhen, and the ApiErrorHelper parser via onErrorResumeNext.
 */
package datamanager.repomanager.autocrop;

import java.util.Map;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observable;

public class AutoCropImp  implements IAutocrop {

    @Override
    public Observable getCroppedImage( Map<String, RequestBody> map , MultipartBody.Part image,  String token , String key) {
        // The API client is fetched again on every call, and new AppRxSchedulers and
        // ApiErrorHelper objects are created each time.
        return NetworkManager.getApiClient()
                .getCroppedImage( map , image, token , key)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
