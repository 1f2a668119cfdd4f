/*
 * Wraps one Mrz value under the b_2 key mrz; it stays null until set.
 */
package datamanager.model.autocrop;

import com.google.gson.annotations.SerializedName;

public class AdditionalData {

    @SerializedName("mrz")
    private Mrz mrz;

    public Mrz getMrz() {
        return mrz;
    }

    public void setMrz(Mrz mrz) {
        this.mrz = mrz;
    }

}
