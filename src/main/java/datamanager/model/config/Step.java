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

import lc.b_2;

public class Step implements Parcelable {
    @b_2("captureDescription")
    private String mCaptureDescription;
    @b_2("captureTitle")
    private String mCaptureTitle;
    @b_2("confirmationDescription")
    private String mConfirmationDescription;
    @b_2("confirmationTitle")
    private String mConfirmationTitle;
    @b_2("nfcFailed")
    private String nfcFailed;
    @b_2("nfcFailedDescription")
    private String nfcFailedDescription;
    @b_2("nfcDescription")
    private String nfcDescription;
    @b_2("uploadPdf")
    private String uploadPdf;
    @b_2("clear")
    private String mClear;
    /**
     * The key and field are spelled "adress", matching getAdress, so a lookup under the usual
     * spelling will not find this value.
     */
    @b_2("adress")
    private String mAdress;
    @b_2("continue")
    private String mContinue;
    @b_2("occupation")
    private String mOccupation;
    @b_2("basicInfoText")
    private String mBasicInfoText;
    @b_2("selectProvinceText")
    private String mSelectProvinceText;
    @b_2("signatureMatchText")
    private String mSignatureMatchText;
    @b_2("contractConfirmText")
    private String mContractConfirmText;
    @b_2("contractCheckBoxText")
    private String mContractCheckBoxText;
    @b_2("selectCountry")
    private String mSelectCountry;
    @b_2("confirm")
    private String mConfirm;
    @b_2("confirmationPageTitle")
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
