/*
 * Holds one string for each of the six document statuses, keyed the same way as ButtonColor and
 * ButtonText. Unlike those two holders, it also has setters, so other code can overwrite a status
 * value after the object has been filled. Any status that was never set returns null.
 */
package datamanager.model.config;

import com.google.gson.annotations.SerializedName;

public class ButtonTextColor {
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

    /**
     * These setters are the only way to change a status string after loading. Each one replaces
     * the stored value as given; it does not check or normalise it, and passing null clears that
     * status.
     */
    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setAutomaticallyRejected(String automaticallyRejected) {
        this.automaticallyRejected = automaticallyRejected;
    }

    public void setNotUploaded(String notUploaded) {
        this.notUploaded = notUploaded;
    }

    public void setPendingReview(String pendingReview) {
        this.pendingReview = pendingReview;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }
}
