/*
 * Holds one string for each of six document statuses: approved, automatically rejected, not
 * uploaded, pending review, processing and rejected. Each field is tagged through b_2 with its
 * upper-case status key. There are only getters, so a status whose key was never filled in reads
 * as null.
 */
package datamanager.model.config;

import com.google.gson.annotations.SerializedName;

public class ButtonColor {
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
