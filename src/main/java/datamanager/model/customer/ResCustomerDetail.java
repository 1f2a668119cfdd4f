/*
 * A customer as the create and detail endpoints return it: its id, its rules (required
 * documents with their status), its occupation and its address.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResCustomerDetail {
    @SerializedName("id")
    public Integer id;
    @SerializedName("rules")
    public ArrayList<Rule> rules;
    @SerializedName("occupation")
    public String occupation;
    @SerializedName("address")
    public Address address;

    public Integer getId() {
        return id;
    }

    public ArrayList<Rule> getRules() {
        return rules;
    }

    public String getOccupation() {
        return occupation;
    }

    public Address getAddress() {
        return address;
    }
}
