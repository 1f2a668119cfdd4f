/*
 * Uploads a file together with its thumbnail by passing the map, file, thumbNailFile, token and
 * key unchanged to the API client's uploadImage. It then applies applySchedulers() via f,
 * retryWithExponentialBackOff() via q and the ApiErrorHelper parser via p, in that order.
 */
package datamanager.repomanager.upload;

import java.util.Map;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import sg.G;
import sg.y_2;

import xe.i_2;

public class UploadImp implements IUploadRepo {
    @Override
    public i_2 uploadImage(Map<String, G> map , y_2 file, y_2 thumbNailFile, String token , String key) {

        return NetworkManager.getApiClient()
                .uploadImage( map , file ,  thumbNailFile, token , key)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());

    }

}
