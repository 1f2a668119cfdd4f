/*
 * An API failure as the KYC screens see it: the server's error body (parsed as JSON, so a body
 * that is not JSON throws JsonSyntaxException from the constructor), the string resource of the
 * message to show and the HTTP status code (0 when there was no HTTP answer).
 */
package networkmanager.exception;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class ApiException extends Exception {
    public final JsonElement errorBody;
    public final int messageRes;
    public final int errorCode;

    public ApiException(String body, int messageRes, int errorCode) {
        super(body);
        this.errorBody = JsonParser.parseString(body);
        this.messageRes = messageRes;
        this.errorCode = errorCode;
    }
}
