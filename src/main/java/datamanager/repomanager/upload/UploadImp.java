/*
 * Uploads a file together with its thumbnail by passing the map, file, thumbNailFile, token and
 * key unchanged to the API client's uploadImage. It then applies applySchedulers() via compose,
 * retryWithExponentialBackOff() via retryWhen and the ApiErrorHelper parser via onErrorResumeNext, in that order.
 */
package datamanager.repomanager.upload;

import java.util.Map;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observable;

public class UploadImp implements IUploadRepo {
    @Override
    public Observable uploadImage(Map<String, RequestBody> map , MultipartBody.Part file, MultipartBody.Part thumbNailFile, String token , String key) {

        return NetworkManager.getApiClient()
                .uploadImage( map , file ,  thumbNailFile, token , key)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());

    }

}
