/*
 * Wraps one Mrz value under the b_2 key mrz; it stays null until set.
 */
package datamanager.model.autocrop;

import lc.b_2;

public class AdditionalData {

    @b_2("mrz")
    private Mrz mrz;

    public Mrz getMrz() {
        return mrz;
    }

    public void setMrz(Mrz mrz) {
        this.mrz = mrz;
    }

}
