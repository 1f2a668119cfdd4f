/*
 * Body of the customer create request: the id card number that names the customer within the
 * company, with the optional name, email and phone. Built through its Builder.
 */
package datamanager.model.customer;

import com.google.gson.annotations.SerializedName;

public class ReqCreateCustomer {
    @SerializedName("id_card_number")
    private String mIdCardNumber;
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("phone")
    private String mPhone;

    public static class Builder {
        private final ReqCreateCustomer customer = new ReqCreateCustomer();

        public Builder withIdCardNumber(String value) {
            customer.mIdCardNumber = value;
            return this;
        }

        public Builder withName(String value) {
            customer.mName = value;
            return this;
        }

        public Builder withEmail(String value) {
            customer.mEmail = value;
            return this;
        }

        public Builder withPhone(String value) {
            customer.mPhone = value;
            return this;
        }

        public ReqCreateCustomer build() {
            return customer;
        }
    }
}
