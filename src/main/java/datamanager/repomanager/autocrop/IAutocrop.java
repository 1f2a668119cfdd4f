/*
 * Contract for fetching a cropped image from a map, an image, a token and a key.
 */
package datamanager.repomanager.autocrop;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import io.reactivex.Observable;

public interface IAutocrop {
    Observable getCroppedImage( Map<String, RequestBody> map , MultipartBody.Part image,  String token , String key  );
}
