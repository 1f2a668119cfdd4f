/*
 * Body of the customer update request that the address and basic-info steps fill: the customer's
 * id, occupation, city, province and address.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

public class CustomerNewInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("occupation")
    private String occupation;
    @SerializedName("city")
    private String city;
    @SerializedName("province")
    private String province;
    @SerializedName("address")
    private Address address;

    public void setId(String id) {
        this.id = id;
    }

    public void setId(Integer id) {
        this.id = String.valueOf(id);
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
