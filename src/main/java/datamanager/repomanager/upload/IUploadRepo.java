/*
 * Contract for uploading a file and its thumbnail along with a map, a token and a key.
 */
package datamanager.repomanager.upload;

import java.util.Map;

import sg.G;
import sg.y_2;

import xe.i_2;

public interface IUploadRepo {
    i_2 uploadImage( Map<String, G> map , y_2 file, y_2 thumbNailFile,  String token , String key );
}
