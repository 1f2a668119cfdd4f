/*
 * A customer's address as the customer endpoints send and take it: the joined street text, the
 * city and the province.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("province")
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
