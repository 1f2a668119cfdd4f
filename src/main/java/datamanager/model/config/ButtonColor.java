/*
 * Holds one string for each of six document statuses: approved, automatically rejected, not
 * uploaded, pending review, processing and rejected. Each field is tagged through b_2 with its
 * upper-case status key. There are only getters, so a status whose key was never filled in reads
 * as null.
 */
package datamanager.model.config;

import lc.b_2;

public class ButtonColor {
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
