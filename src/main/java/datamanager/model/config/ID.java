/*
 * Pairs a document id with its list of Version entries, both possibly null; the structure matches
 * DocumentList.
 */
package datamanager.model.config;

import java.util.List;

import lc.b_2;

public class ID {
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
