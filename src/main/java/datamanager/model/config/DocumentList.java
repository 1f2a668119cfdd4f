/*
 * Pairs a document id with its list of Version entries; both are tagged through b_2 and are null
 * when absent.
 */
package datamanager.model.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DocumentList {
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
