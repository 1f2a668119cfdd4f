/*
 * Holds the texts for one step (capture, confirmation, NFC, form and contract wording) and can be
 * passed between Android components as a Parcelable. The b_2-tagged string fields are filled when
 * the config is read. They are written to a Parcel in a fixed order and read back in the same
 * order by the Parcel constructor, which the CREATOR calls. Four transient fields (step id, id,
 * crop and document type) are set only through their setters and are never written to the Parcel.
 */
package datamanager.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Step implements Parcelable {
    @SerializedName("captureDescription")
    private String mCaptureDescription;
    @SerializedName("captureTitle")
    private String mCaptureTitle;
    @SerializedName("confirmationDescription")
    private String mConfirmationDescription;
    @SerializedName("confirmationTitle")
    private String mConfirmationTitle;
    @SerializedName("nfcFailed")
    private String nfcFailed;
    @SerializedName("nfcFailedDescription")
    private String nfcFailedDescription;
    @SerializedName("nfcDescription")
    private String nfcDescription;
    @SerializedName("uploadPdf")
    private String uploadPdf;
    @SerializedName("clear")
    private String mClear;
    /**
     * The key and field are spelled "adress", matching getAdress, so a lookup under the usual
     * spelling will not find this value.
     */
    @SerializedName("adress")
    private String mAdress;
    @SerializedName("continue")
    private String mContinue;
    @SerializedName("occupation")
    private String mOccupation;
    @SerializedName("basicInfoText")
    private String mBasicInfoText;
    @SerializedName("selectProvinceText")
    private String mSelectProvinceText;
    @SerializedName("signatureMatchText")
    private String mSignatureMatchText;
    @SerializedName("contractConfirmText")
    private String mContractConfirmText;
    @SerializedName("contractCheckBoxText")
    private String mContractCheckBoxText;
    @SerializedName("selectCountry")
    private String mSelectCountry;
    @SerializedName("confirm")
    private String mConfirm;
    @SerializedName("confirmationPageTitle")
    private String confirmationPageTitle;

    /**
     * None of these four fields is written by writeToParcel. After a Step has been through a
     * Parcel, stepId reads as 0 and the three strings read as null unless the receiver sets them
     * again. Being transient, they are also left out of Java serialization.
     */
    private transient int stepId;
    private transient String id;
    private transient String crop;
    private transient String typeOfDoc;

    /**
     * A no-argument constructor, which leaves every field at its default: null for the strings and
     * 0 for stepId.
     */
    public Step() {}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field, for
     * example mClear would receive the mAdress string.
     */
    public Step(Parcel in) {
        mCaptureDescription = in.readString();
        mCaptureTitle = in.readString();
        mConfirmationDescription = in.readString();
        mConfirmationTitle = in.readString();
        nfcFailed = in.readString();
        nfcFailedDescription = in.readString();
        nfcDescription = in.readString();
        uploadPdf = in.readString();
        mClear = in.readString();
        mAdress = in.readString();
        mContinue = in.readString();
        mOccupation = in.readString();
        mBasicInfoText = in.readString();
        mSelectProvinceText = in.readString();
        mSignatureMatchText = in.readString();
        mContractConfirmText = in.readString();
        mContractCheckBoxText = in.readString();
        mSelectCountry = in.readString();
        mConfirm = in.readString();
        confirmationPageTitle = in.readString();
    }

    public String getAdress() {
        return mAdress;
    }

    public String getBasicInfoText() {
        return mBasicInfoText;
    }

    public String getCaptureDescription() {
        return mCaptureDescription;
    }

    public String getCaptureTitle() {
        return mCaptureTitle;
    }

    public String getClearText() {
        return mClear;
    }

    public String getConfirm() {
        return mConfirm;
    }

    public String getConfirmationDescription() {
        return mConfirmationDescription;
    }

    public String getConfirmationPageTitle() {
        return confirmationPageTitle;
    }

    public String getConfirmationTitle() {
        return mConfirmationTitle;
    }

    public String getContinueText() {
        return mContinue;
    }

    public String getContractCheckBoxText() {
        return mContractCheckBoxText;
    }

    public String getContractConfirmText() {
        return mContractConfirmText;
    }

    public String getCrop() {
        return crop;
    }

    public String getId() {
        return id;
    }

    public String getNfcDescription() {
        return nfcDescription;
    }

    public String getNfcFailed() {
        return nfcFailed;
    }

    public String getNfcFailedDescription() {
        return nfcFailedDescription;
    }

    public String getOccupation() {
        return mOccupation;
    }

    public String getSelectCountry() {
        return mSelectCountry;
    }

    public String getSelectProvinceText() {
        return mSelectProvinceText;
    }

    public String getSignatureMatchText() {
        return mSignatureMatchText;
    }

    public int getStepId() {
        return stepId;
    }

    public String getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUploadPdf() {
        return uploadPdf;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public void setTypeOfDoc(String typeOfDoc) {
        this.typeOfDoc = typeOfDoc;
    }

    /**
     * Returns 0 because only strings are written; no file descriptors or other special objects go
     * into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the twenty b_2-tagged strings, in the same order the Parcel constructor reads
     * them. The flags argument is not used, and a null string is written as null, so it comes back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCaptureDescription);
        dest.writeString(mCaptureTitle);
        dest.writeString(mConfirmationDescription);
        dest.writeString(mConfirmationTitle);
        dest.writeString(nfcFailed);
        dest.writeString(nfcFailedDescription);
        dest.writeString(nfcDescription);
        dest.writeString(uploadPdf);
        dest.writeString(mClear);
        dest.writeString(mAdress);
        dest.writeString(mContinue);
        dest.writeString(mOccupation);
        dest.writeString(mBasicInfoText);
        dest.writeString(mSelectProvinceText);
        dest.writeString(mSignatureMatchText);
        dest.writeString(mContractConfirmText);
        dest.writeString(mContractCheckBoxText);
        dest.writeString(mSelectCountry);
        dest.writeString(mConfirm);
        dest.writeString(confirmationPageTitle);
    }

    /**
     * The static CREATOR that Android's Parcelable mechanism uses to rebuild a Step. It delegates
     * to the Parcel constructor and allocates typed arrays for bulk unparcelling.
     */
    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}
