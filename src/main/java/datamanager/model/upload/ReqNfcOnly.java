/*
 * Request holding a single nfc string tagged with b_2. Like ReqLogin it has no setter, so the
 * Builder is the only way to fill it.
 */
package datamanager.model.upload;

import com.google.gson.annotations.SerializedName;

public class ReqNfcOnly {

    @SerializedName("nfc")
    private String mNfc;

    public String getNfc() {
        return mNfc;
    }

    public static class Builder {

        private String mNfc;

        public Builder withNfc(String value) {
            mNfc = value;
            return this;
        }

        /**
         * Copies whatever withNfc last stored into a fresh instance on each call; the value is
         * null if withNfc was never called.
         */
        public ReqNfcOnly build() {
            ReqNfcOnly reqNfcOnly = new ReqNfcOnly();
            reqNfcOnly.mNfc = mNfc;
            return reqNfcOnly;
        }
    }

}
