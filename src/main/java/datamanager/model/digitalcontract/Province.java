/*
 * One entry of the address form's province list, as the province endpoint returns it: its id and its
 * name; the location picker also makes one from a picked row.
 */
package datamanager.model.digitalcontract;

import com.google.gson.annotations.SerializedName;

public class Province {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
