/*
 * Groups two document entries, DL (a DocumentList) and ID, each possibly null.
 */
package datamanager.model.config;

import lc.b_2;

public class Documents {
    @b_2("DL")
    private DocumentList mDL;
    @b_2("ID")
    private ID mID;

    public DocumentList getDL() {
        return mDL;
    }

    public ID getID() {
        return mID;
    }
}
