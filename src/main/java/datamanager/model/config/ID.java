/*
 * Pairs a document id with its list of Version entries, both possibly null; the structure matches
 * DocumentList.
 */
package datamanager.model.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ID {
    @SerializedName("id")
    private String mId;
    @SerializedName("versions")
    private List<Version> mVersions;

    public String getId() {
        return mId;
    }

    public List<Version> getVersions() {
        return mVersions;
    }
}
