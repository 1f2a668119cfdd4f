/*
 * Mutable result holding a status string and a list of Errors, both exposed through getter and
 * setter pairs.
 */
package datamanager.model.upload;

import datamanager.model.customer.Errors;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResUploadSuccess {

    @SerializedName("status")
    private String status;

    /**
     * Stays null until setErrors is called, so anyone reading getErrors() must allow for null.
     */
    private List<Errors> errors = null;

    public List<Errors> getErrors() {
        return errors;
    }

    public String getStatus() {
        return status;
    }

    public void setErrors(List<Errors> errors) {
        this.errors = errors;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
