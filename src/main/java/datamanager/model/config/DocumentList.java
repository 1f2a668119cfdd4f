/*
 * Pairs a document id with its list of Version entries; both are tagged through b_2 and are null
 * when absent.
 */
package datamanager.model.config;

import java.util.List;

import lc.b_2;

public class DocumentList {
    @b_2("id")
    private String mId;
    @b_2("versions")
    private List<Version> mVersions;

    public String getId() {
        return mId;
    }

    public List<Version> getVersions() {
        return mVersions;
    }
}
