/*
 * Groups a response's additional data, a String image and a list of Errors, each tagged with a b_2
 * key; getters and setters pass values straight through.
 */
package datamanager.model.autocrop;

import datamanager.model.customer.Errors;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResAutocrop {

    @SerializedName("additional_data")
    private AdditionalData additionalData;

    @SerializedName("image")
    private String image;

    /**
     * Set to null explicitly, so getErrors returns null rather than an empty list until a list is
     * set; check for null before iterating.
     */
    @SerializedName("errors")
    private List<Errors> errors = null;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public List<Errors> getErrors() {
        return errors;
    }

    public String getImage() {
        return image;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    public void setErrors(List<Errors> errors) {
        this.errors = errors;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
