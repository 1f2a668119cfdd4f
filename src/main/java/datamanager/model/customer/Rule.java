/*
 * One required document of a customer, as the customer endpoints return it: its id, title, upload
 * status, position in the step list, the number of upload attempts so far and the errors of a
 * rejected upload; showLoader marks a rule whose upload is still on its way.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Rule {
    @SerializedName("id")
    public Integer id;
    @SerializedName("errors")
    public ArrayList<Errors> errors;
    public boolean showLoader;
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

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public boolean isShowLoader() {
        return showLoader;
    }

    public ArrayList<Errors> getErrors() {
        return errors;
    }
}
