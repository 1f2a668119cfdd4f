/*
 * Makes a multipart file part from a data URI ("data:<type>;base64,<data>"): the decoded bytes
 * with that content type, under the form field "files[]". A URI without a type or base64 marker
 * is sent as plain bytes of application/octet-stream.
 */
package Ae;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartFactory {
    public static MultipartBody.Part fromDataUri(String dataUri) {
        int comma = dataUri.indexOf(',');
        String header = comma > 5 && dataUri.startsWith("data:") ? dataUri.substring(5, comma) : "";
        String type = header.endsWith(";base64") ? header.substring(0, header.length() - 7) : "application/octet-stream";
        byte[] bytes = header.endsWith(";base64")
                ? Base64.decode(dataUri.substring(comma + 1), Base64.DEFAULT)
                : dataUri.substring(comma + 1).getBytes(StandardCharsets.UTF_8);
        String extension = type.substring(type.indexOf('/') + 1);
        return MultipartBody.Part.createFormData("files[]", "document." + extension,
                RequestBody.create(bytes, MediaType.parse(type)));
    }

    public static MultipartBody.Part convert(String dataUri) {
        return fromDataUri(dataUri);
    }
}
