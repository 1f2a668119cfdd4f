/*
 * Groups two document entries, DL (a DocumentList) and ID, each possibly null.
 */
package datamanager.model.config;

import com.google.gson.annotations.SerializedName;

public class Documents {
    @SerializedName("DL")
    private DocumentList mDL;
    @SerializedName("ID")
    private ID mID;

    public DocumentList getDL() {
        return mDL;
    }

    public ID getID() {
        return mID;
    }
}
