/*
 * A customer as the create and detail endpoints return it: its id and its rules (required
 * documents with their status).
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCustomerDetail {
    @SerializedName("id")
    public int id;
    @SerializedName("rules")
    public ArrayList<Rule> rules;

    public int getId() {
        return id;
    }

    public ArrayList<Rule> getRules() {
        return rules;
    }
}
