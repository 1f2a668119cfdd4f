/*
 * Mutable holder for a document URL and an encoded document string, each field tagged with a b_2
 * annotation; documentUrl starts null and both change only through their setters.
 */
package datamanager.model.digitalcontract;

import com.google.gson.annotations.SerializedName;

public class CompanyForm {

    @SerializedName("document_url")
    private String documentUrl = null;


    public String getDocumentUrl() {
        return documentUrl;
    }

    @SerializedName("encoded_document")
    private String encodedDocument;

    public String getEncodedDocument() {
        return encodedDocument;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public void setEncodedDocument(String encodedDocument) {
        this.encodedDocument = encodedDocument;
    }
}
