/*
 * Holds one string for each of the same six document statuses as ButtonColor, each field tagged
 * through b_2 with its upper-case status key. The class has only getters, so the values are fixed
 * once filled, and a status with no value reads as null.
 */
package datamanager.model.config;

import lc.b_2;

public class ButtonText {
    @b_2("APPROVED")
    private String approved;
    @b_2("AUTOMATICALLY_REJECTED")
    private String automaticallyRejected;
    @b_2("NOT_UPLOADED")
    private String notUploaded;
    @b_2("PENDING_REVIEW")
    private String pendingReview;
    @b_2("PROCESSING")
    private String processing;
    @b_2("REJECTED")
    private String rejected;

    @b_2("cropManually")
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
