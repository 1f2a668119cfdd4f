/*
 * Contract for uploading a file and its thumbnail along with a map, a token and a key.
 */
package datamanager.repomanager.upload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observable;

public interface IUploadRepo {
    Observable uploadImage( Map<String, RequestBody> map , MultipartBody.Part file, MultipartBody.Part thumbNailFile,  String token , String key );
}
