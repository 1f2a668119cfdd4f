/*
 * Login request carrying an email and a password, each field tagged with a b_2 annotation.
 * ReqLogin has getters but no setters, so its fields are filled only by the nested Builder.
 */
package datamanager.model.login;

import com.google.gson.annotations.SerializedName;

public class ReqLogin {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public static class Builder {

        private String mEmail;
        private String mPassword;

        public Builder withEmail(String value) {
            mEmail = value;
            return this;
        }

        public Builder withPassword(String value) {
            mPassword = value;
            return this;
        }

        /**
         * Each call makes a new ReqLogin from the builder's current values, so one builder can
         * produce several requests. Nothing is checked, so an email or password that was never set
         * stays null.
         */
        public ReqLogin build() {
            ReqLogin loginReq = new ReqLogin();
            loginReq.mEmail = mEmail;
            loginReq.mPassword = mPassword;
            return loginReq;
        }
    }
}
