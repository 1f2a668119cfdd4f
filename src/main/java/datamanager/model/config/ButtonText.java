/*
 * Holds one string for each of the same six document statuses as ButtonColor, each field tagged
 * through b_2 with its upper-case status key. The class has only getters, so the values are fixed
 * once filled, and a status with no value reads as null.
 */
package datamanager.model.config;

import com.google.gson.annotations.SerializedName;

public class ButtonText {
    @SerializedName("APPROVED")
    private String approved;
    @SerializedName("AUTOMATICALLY_REJECTED")
    private String automaticallyRejected;
    @SerializedName("NOT_UPLOADED")
    private String notUploaded;
    @SerializedName("PENDING_REVIEW")
    private String pendingReview;
    @SerializedName("PROCESSING")
    private String processing;
    @SerializedName("REJECTED")
    private String rejected;

    @SerializedName("cropManually")
    public String getApproved() {
        return approved;
    }

    public String getAutomaticallyRejected() {
        return automaticallyRejected;
    }

    public String getNotUploaded() {
        return notUploaded;
    }

    public String getPendingReview() {
        return pendingReview;
    }

    public String getProcessing() {
        return processing;
    }

    public String getRejected() {
        return rejected;
    }
}
