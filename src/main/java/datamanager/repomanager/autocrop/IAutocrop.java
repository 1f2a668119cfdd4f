/*
 * Contract for fetching a cropped image from a map, an image, a token and a key.
 */
package datamanager.repomanager.autocrop;

import java.util.Map;

import sg.G;
import sg.y_2;

import xe.i_2;

public interface IAutocrop {
    i_2 getCroppedImage( Map<String, G> map , y_2 image,  String token , String key  );
}
