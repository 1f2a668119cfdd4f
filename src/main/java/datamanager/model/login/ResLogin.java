/*
 * Bean holding a login result: available documents, company id, email, groups, name and token,
 * each tagged with a b_2 annotation and exposed through a getter and setter pair. The list getters
 * return the stored list objects themselves, so a change a caller makes to the list from
 * getAvailableDocuments() or getGroups() is seen by this object.
 */
package datamanager.model.login;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResLogin {

    @SerializedName("available_documents")
    private List<String> mAvailableDocuments;
    /**
     * A boxed Long, so it reads as null when never set rather than defaulting to zero.
     */
    @SerializedName("company_id")
    private Long mCompanyId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("groups")
    private List<String> mGroups;
    @SerializedName("name")
    private String mName;
    @SerializedName("token")
    private String mToken;

    public List<String> getAvailableDocuments() {
        return mAvailableDocuments;
    }

    public Long getCompanyId() {
        return mCompanyId;
    }

    public String getEmail() {
        return mEmail;
    }

    public List<String> getGroups() {
        return mGroups;
    }

    public String getName() {
        return mName;
    }

    public String getToken() {
        return mToken;
    }

    public void setAvailableDocuments(List<String> availableDocuments) {
        mAvailableDocuments = availableDocuments;
    }

    public void setCompanyId(Long companyId) {
        mCompanyId = companyId;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setGroups(List<String> groups) {
        mGroups = groups;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
