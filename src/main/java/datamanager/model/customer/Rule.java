/*
 * One required document of a customer, as the customer endpoints return it: its title, upload
 * status, position in the step list and the number of upload attempts so far.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

public class Rule {
    @SerializedName("title")
    public String title;
    @SerializedName("status")
    public String status;
    @SerializedName("sort_order")
    public Integer sortOrder;
    @SerializedName("attempt")
    public int attempt;

    public Integer getSortOrder() {
        return sortOrder;
    }
}
