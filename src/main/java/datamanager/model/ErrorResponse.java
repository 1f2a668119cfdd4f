/*
 * Carries an error's numeric code, description and message code, each field tagged with a b_2 key
 * string. Because it extends Throwable, it can be thrown or passed wherever a Throwable is
 * expected.
 */
package datamanager.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends Throwable {

    @SerializedName("code")
    private int mCode;

    @SerializedName("descrption")
    private String mDescription;

    @SerializedName("messageCode")
    private String mMessageCode;

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getMessageCode() {
        return mMessageCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setMessageCode(String messageCode) {
        mMessageCode = messageCode;
    }
}
