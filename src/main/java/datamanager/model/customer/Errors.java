/*
 * One error entry of an upload or auto-crop response, or of a rejected rule: its message.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

public class Errors {
    @SerializedName("error_message")
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
