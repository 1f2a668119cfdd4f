/*
 * Holds one configuration record: on/off flags, numeric limits, an ordered list of Step objects,
 * and many caption and color strings. Each field is tagged with b_2 and a string key. An instance
 * is either built by the no-argument constructor, which leaves fields at their initial values, or
 * rebuilt by the Parcel constructor from data that writeToParcel produced. Those two methods must
 * walk the fields in exactly the same sequence, because a Parcel stores values by position, not by
 * name. Most getters return the stored value unchanged, null included; only camera facing, nfcOnly
 * and nfcFailedScreen substitute defaults.
 */
package datamanager.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Parcelable so that the whole record, including its Step list, can be written to and
 * rebuilt from an Android Parcel.
 */
public class Version implements Parcelable{

    /**
     * Android looks up this public static CREATOR field by name when it unparcels a Version, so it
     * must keep this name and these modifiers.
     */
    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which expects the Parcel to be at the start of
            // data that writeToParcel wrote for a Version.
            return new Version(in);
        }

        @Override
        public Version[] newArray(int size) {
            // Returns an array of the requested length in which every slot starts as null.
            return new Version[size];
        }
    };

    /**
     * Some keys differ from their field or getter names, for example holdStable for mHoldStable
     * and getHoldStableText, so search by key when tracing where a value comes from.
     */
    @SerializedName("aspectRatio")
    private Double mAspectRatio;
    /**
     * Null when unset; getCameraFacing turns that null into a default, while the field itself is
     * parceled as is.
     */
    @SerializedName("cameraFacing")
    private String mCameraFacing;
    @SerializedName("manualCrop")
    private Boolean mManualCrop;
    @SerializedName("nfc")
    private Boolean mNfc;
    @SerializedName("photoLibrary")
    private Boolean mPhotoLibrary;
    /**
     * Ordered list of Step entries; it can be null after the no-argument constructor, but it is
     * never null after the Parcel constructor.
     */
    @SerializedName("steps")
    private List<Step> mSteps;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("type")
    private String mType;
    @SerializedName("nfcOnly")
    private Boolean mNfcOnly;
    @SerializedName("nfcTitle")
    private String mNfcTitle;
    @SerializedName("nfcFailed")
    private String mNfcFailed;
    @SerializedName("nfcDescription1")
    private String mNfcDescription1;
    @SerializedName("nfcDescription2")
    private String mNfcDescription2;
    @SerializedName("nfcDescription3")
    private String mNfcDescription3;
    @SerializedName("nfcFailedDescription")
    private String mNfcFailedDescription;
    @SerializedName("blurredThreshold")
    private Integer mBlurredThreshold;
    @SerializedName("mrzReadErrorText")
    private String mMrzReadErrorText;
    /**
     * Tagged maxAttempt and read through getMaxAttempt, despite the field's own spelling.
     */
    @SerializedName("maxAttempt")
    private Integer mMaxtAttempt;
    @SerializedName("holdStable")
    private String mHoldStable;
    @SerializedName("nfcPleaseHold")
    private String mNfcPleaseHold;
    @SerializedName("nfcFailedScreen")
    private Boolean nfcFailedScreen;
    @SerializedName("nfcFailedScreenText1")
    private String nfcFailedScreenText1;
    @SerializedName("nfcFailedScreenText2")
    private String nfcFailedScreenText2;
    @SerializedName("nfcFailedScreenText3")
    private String nfcFailedScreenText3;
    @SerializedName("cancelButtonText")
    private String cancelButtonText;
    @SerializedName("continueButtonText")
    private String continueButtonText;
    @SerializedName("enableNfcHeader")
    private String enableNfcHeader;
    @SerializedName("enableNfcDescription")
    private String enableNfcDescription;
    @SerializedName("nfcAnimationColor")
    private String nfcAnimationColor;
    @SerializedName("neigborhoodText")
    private String neigborhoodText;
    @SerializedName("exteriorDoorText")
    private String exteriorDoorText;
    @SerializedName("interiorDoorText")
    private String interiorDoorText;
    @SerializedName("selectCountryText")
    private String selectCountryText;
    @SerializedName("selectProvinceText")
    private String selectProvinceText;
    @SerializedName("mainRoadText")
    private String mainRoadText;
    @SerializedName("captureDocumentText")
    private String captureDocumentText;
    @SerializedName("occupationText")
    private String occupationText;
    @SerializedName("basicInfoText")
    private String basicInfoText;
    @SerializedName("signatureMatchText")
    private String signatureMatchText;
    @SerializedName("contractConfirmText")
    private String contractConfirmText;
    @SerializedName("contractCheckBoxText")
    private String contractCheckBoxText;
    @SerializedName("clearText")
    private String clearText;
    @SerializedName("COdesc1Text")
    private String COdesc1Text;
    @SerializedName("COdesc2Text")
    private String COdesc2Text;
    @SerializedName("COdesc3Text")
    private String COdesc3Text;
    @SerializedName("COheaderText")
    private String COheaderText;
    @SerializedName("COuploadText")
    private String COuploadText;
    @SerializedName("COdownloadText")
    private String COdownloadText;
    @SerializedName("selectCityText")
    private String selectCityText;
    @SerializedName("disableDocUploadBtn")
    private Boolean disableDocUploadBtn;
    /**
     * The false initializer only survives on the no-argument path; the Parcel constructor
     * overwrites it with whatever value was written, null included.
     */
    @SerializedName("manualTextEntry")
    private Boolean manualTextEntry = false;
    @SerializedName("selfieType")
    private Integer selfieType;
    @SerializedName("informationScreenTitle")
    private String informationScreenTitle;
    @SerializedName("turnLeftText")
    private String turnLeftText;
    @SerializedName("turnRightText")
    private String turnRightText;
    @SerializedName("turnUpText")
    private String turnUpText;
    @SerializedName("turnDownText")
    private String turnDownText;
    @SerializedName("selfieAnimationColor")
    private String selfieAnimationColor;
    @SerializedName("informationScreenDesc1")
    private String informationScreenDesc1;
    @SerializedName("informationScreenDesc2")
    private String informationScreenDesc2;
    @SerializedName("selfieAlertTitle")
    private String selfieAlertTitle;
    @SerializedName("selfieAlertDescription")
    private String selfieAlertDescription;
    @SerializedName("selfieAlertTryAgain")
    private String selfieAlertTryAgain;
    @SerializedName("ovalViewSuccessColor")
    private String ovalViewSuccessColor;
    @SerializedName("ovalViewStartColor")
    private String ovalViewStartColor;
    @SerializedName("ovalViewErrorColor")
    private String ovalViewErrorColor;
    @SerializedName("faceIsTooFarText")
    private String faceIsTooFarText;
    @SerializedName("faceNotStraightText")
    private String faceNotStraightText;
    @SerializedName("faceNotInsideText")
    private String faceNotInsideText;
    @SerializedName("keepStraightText")
    private String keepStraightText;
    /**
     * Like manualTextEntry, this starts as false and is overwritten by the Parcel constructor with
     * the written value.
     */
    @SerializedName("genericAutoCaptureAndroid")
    private Boolean genericAutoCaptureAndroid = false;
    @SerializedName("maxNfcAttempt")
    private Integer maxNfcAttempt;

    /**
     * The field is transient and writeToParcel never writes it, so it does not survive a Parcel
     * round trip: a rebuilt Version has documentId null until setDocumentId is called again.
     */
    private transient String documentId;
    /**
     * Also transient and never parceled, so a rebuilt instance reports stepId 0 until setStepId is
     * called again.
     */
    private transient int stepId;

    /**
     * Leaves manualTextEntry and genericAutoCaptureAndroid false, stepId 0 and every other field
     * null.
     */
    public Version(){

    }

    public Double getAspectRatio() {
        return mAspectRatio;
    }

    public String getCameraFacing() {
        // Only null triggers the default. For example, a null field gives "environment", while a
        // stored empty string is returned unchanged.
        return mCameraFacing == null ? "environment" : mCameraFacing ;
    }

    /**
     * Returns the boxed value unchanged, so the result is null when unset, and unboxing it
     * directly into a boolean would throw NullPointerException. getNfc, getPhotoLibrary and
     * getDisableDocUploadBtn behave the same way.
     */
    public Boolean getManualCrop() {
        return mManualCrop;
    }

    public Boolean getNfc() {
        return mNfc;
    }

    public Boolean getPhotoLibrary() {
        return mPhotoLibrary;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this object's
     * steps and what writeToParcel later writes.
     */
    public List<Step> getSteps() {
        return mSteps;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public Boolean getNfcOnly() {
        // Null is read as false. For example, a null mNfcOnly gives false and Boolean.TRUE gives
        // true, so callers can unbox the result without a null check.
        return mNfcOnly != null ? mNfcOnly : false;
    }

    public String getNfcTitle() {
        return mNfcTitle;
    }

    public String getNfcFailed() {
        return mNfcFailed;
    }

    public String getNfcDescription1() {
        return mNfcDescription1;
    }

    public String getNfcDescription2() {
        return mNfcDescription2;
    }

    public String getNfcDescription3() {
        return mNfcDescription3;
    }

    /**
     * Null when unset, so a caller must check for null before comparing this value with a number.
     */
    public Integer getBlurredThreshold() {
        return mBlurredThreshold;
    }

    public String getMrzReadErrorText() {
        return mMrzReadErrorText;
    }

    /**
     * Reads mMaxtAttempt, the field tagged maxAttempt; the result is null when unset.
     */
    public Integer getMaxAttempt() {
        return mMaxtAttempt;
    }

    public String getNfcFailedDescription() {
        return mNfcFailedDescription;
    }

    /**
     * Returns 0 unless setStepId ran on this very instance, because the value is never parceled.
     */
    public int getStepId() {
        return stepId;
    }

    public void setStepId(int id) {
        this.stepId = id;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * This value lives only on this instance; writeToParcel drops it, so it must be set again on
     * any copy rebuilt from a Parcel.
     */
    public void setDocumentId(String id) {
        this.documentId = id;
    }
    
    /**
     * Returns mHoldStable, which is tagged holdStable; only the getter name carries the Text
     * suffix.
     */
    public String getHoldStableText() {
        return mHoldStable;
    }

    public String getNfcPleaseHold() {
        return mNfcPleaseHold;
    }

    public Boolean getNfcFailedScreen() {
        // Null is read as false, the same rule as getNfcOnly, so the result is safe to unbox.
        return nfcFailedScreen != null ? nfcFailedScreen : false;
    }

    public String getNfcFailedScreenText1() {
        return nfcFailedScreenText1;
    }

    public String getNfcFailedScreenText2() {
        return nfcFailedScreenText2;
    }

    public String getNfcFailedScreenText3() {
        return nfcFailedScreenText3;
    }

    public String getContinueButtonText() {
        return continueButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public String getEnableNfcHeader() {
        return enableNfcHeader;
    }

    public String getEnableNfcDescription() {
        return enableNfcDescription;
    }

    public String getNfcAnimationColor() {
        return nfcAnimationColor;
    }

    public String getNeigborhoodText() {
        return neigborhoodText;
    }

    public String getExteriorDoorText() {
        return exteriorDoorText;
    }

    public String getInteriorDoorText() {
        return interiorDoorText;
    }

    public String getSelectProvinceText() {
        return selectProvinceText;
    }

    public String getSelectCountryText() {
        return selectCountryText;
    }

    public String getMainRoadText() {
        return mainRoadText;
    }

    public String getCaptureDocumentText() {
        return captureDocumentText;
    }

    public String getOccupationText() {
        return occupationText;
    }

    public String getBasicInfoText() {
        return basicInfoText;
    }

    public String getSignatureMatchText() {
        return signatureMatchText;
    }

    public String getContractConfirmText() {
        return contractConfirmText;
    }

    public String getContractCheckBoxText() {
        return contractCheckBoxText;
    }

    public String getClearText() {
        return clearText;
    }

    public String getCOdesc1Text() {
        return COdesc1Text;
    }

    public String getCOdesc2Text() {
        return COdesc2Text;
    }

    public String getCOdesc3Text() {
        return COdesc3Text;
    }

    public String getCOheaderText() {
        return COheaderText;
    }

    public String getCOuploadText() {
        return COuploadText;
    }

    public String getCOdownloadText() {
        return COdownloadText;
    }

    public String getSelectCityText() {
        return selectCityText;
    }

    public Boolean getDisableDocUploadBtn() {
        return disableDocUploadBtn;
    }

    /**
     * Returns false on the no-argument path unless the field is reassigned; after unparceling it
     * returns exactly what was written, which may be null.
     */
    public Boolean getManualTextEntry() {
        return manualTextEntry;
    }

    public Integer getSelfieType() {
        return selfieType;
    }

    public String getInformationScreenTitle() {
        return informationScreenTitle;
    }

    public String getTurnLeftText() {
        return turnLeftText;
    }

    public String getTurnRightText() {
        return turnRightText;
    }

    public String getTurnUpText() {
        return turnUpText;
    }

    public String getTurnDownText() {
        return turnDownText;
    }

    public String getSelfieAnimationColor() {
        return selfieAnimationColor;
    }

    public String getInformationScreenDesc1() {
        return informationScreenDesc1;
    }

    public String getInformationScreenDesc2() {
        return informationScreenDesc2;
    }

    public String getSelfieAlertTitle() {
        return selfieAlertTitle;
    }

    public String getSelfieAlertDescription() {
        return selfieAlertDescription;
    }

    public String getSelfieAlertTryAgain() {
        return selfieAlertTryAgain;
    }

    public String getOvalViewSuccessColor() {
        return ovalViewSuccessColor;
    }

    public String getOvalViewStartColor() {
        return ovalViewStartColor;
    }

    public String getOvalViewErrorColor() {
        return ovalViewErrorColor;
    }

    public String getFaceIsTooFarText() {
        return faceIsTooFarText;
    }

    public String getFaceNotStraightText() {
        return faceNotStraightText;
    }

    public String getFaceNotInsideText() {
        return faceNotInsideText;
    }

    public String getKeepStraightText() {
        return keepStraightText;
    }

    /**
     * Same rule as getManualTextEntry: false from the initializer, or the parceled value after a
     * round trip.
     */
    public Boolean getGenericAutoCaptureAndroid() { return genericAutoCaptureAndroid; }

    /**
     * Null when unset, so a caller must check before unboxing.
     */
    public Integer getMaxNfcAttempt() { return maxNfcAttempt; }

    /**
     * Reads the fields in the same sequence that writeToParcel wrote them. Adding, removing or
     * moving a read here without the matching write in writeToParcel shifts every later value and
     * breaks the rebuild. documentId and stepId are not read, so they stay null and 0.
     */
    public Version(Parcel in) {
        // readValue pairs with writeValue, so a null boxed value comes back as null rather than as
        // 0 or false; the cast holds as long as the type written at this position matches.
        mAspectRatio = (Double) in.readValue(Double.class.getClassLoader());
        mCameraFacing = in.readString();
        mManualCrop = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mNfc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mPhotoLibrary = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The list is created here before readList fills it, so mSteps is never null after this
        // constructor, even when the written list was empty.
        mSteps = new ArrayList<>();
        // Step's class loader is passed so that list elements of that type can be resolved while
        // they are read.
        in.readList(mSteps, Step.class.getClassLoader());
        mTitle = in.readString();
        mType = in.readString();
        mNfcOnly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mNfcTitle = in.readString();
        mNfcFailed = in.readString();
        mNfcDescription1 = in.readString();
        mNfcDescription2 = in.readString();
        mNfcDescription3 = in.readString();
        mNfcFailedDescription = in.readString();
        mBlurredThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
        mMrzReadErrorText = in.readString();
        mMaxtAttempt = (Integer) in.readValue(Integer.class.getClassLoader());
        mHoldStable = in.readString();
        mNfcPleaseHold = in.readString();
        nfcFailedScreen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        nfcFailedScreenText1 = in.readString();
        nfcFailedScreenText2 = in.readString();
        nfcFailedScreenText3 = in.readString();
        cancelButtonText = in.readString();
        continueButtonText = in.readString();
        enableNfcHeader = in.readString();
        enableNfcDescription = in.readString();
        nfcAnimationColor = in.readString();
        neigborhoodText = in.readString();
        exteriorDoorText = in.readString();
        interiorDoorText = in.readString();
        selectCountryText = in.readString();
        selectProvinceText = in.readString();
        mainRoadText = in.readString();
        captureDocumentText = in.readString();
        occupationText = in.readString();
        basicInfoText = in.readString();
        signatureMatchText = in.readString();
        contractConfirmText = in.readString();
        contractCheckBoxText = in.readString();
        clearText = in.readString();
        COdesc1Text = in.readString();
        COdesc2Text = in.readString();
        COdesc3Text = in.readString();
        COheaderText = in.readString();
        COuploadText = in.readString();
        COdownloadText = in.readString();
        selectCityText = in.readString();
        disableDocUploadBtn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Replaces the false initializer with the parceled value.
        manualTextEntry = (Boolean) in.readValue(Boolean.class.getClassLoader());
        selfieType = (Integer) in.readValue(Integer.class.getClassLoader());
        informationScreenTitle = in.readString();
        turnLeftText = in.readString();
        turnRightText = in.readString();
        turnUpText = in.readString();
        turnDownText = in.readString();
        selfieAnimationColor = in.readString();
        informationScreenDesc1 = in.readString();
        informationScreenDesc2 = in.readString();
        selfieAlertTitle = in.readString();
        selfieAlertDescription = in.readString();
        selfieAlertTryAgain = in.readString();
        ovalViewSuccessColor = in.readString();
        ovalViewStartColor = in.readString();
        ovalViewErrorColor = in.readString();
        faceIsTooFarText = in.readString();
        faceNotStraightText = in.readString();
        faceNotInsideText = in.readString();
        keepStraightText = in.readString();
        // Replaces the false initializer with the parceled value, in the same slot where
        // writeToParcel wrote it.
        genericAutoCaptureAndroid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        maxNfcAttempt = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so there are no special contents to
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in exactly the order the Parcel constructor reads them. Boxed fields go
        // through writeValue so that null is preserved, and strings go through writeString. The
        // flags argument is not consulted, and the transient documentId and stepId are left out.
        dest.writeValue(mAspectRatio);
        dest.writeString(mCameraFacing);
        dest.writeValue(mManualCrop);
        dest.writeValue(mNfc);
        dest.writeValue(mPhotoLibrary);
        // Each element must be a type that writeList can encode; otherwise this call throws at run
        // time.
        dest.writeList(mSteps);
        dest.writeString(mTitle);
        dest.writeString(mType);
        dest.writeValue(mNfcOnly);
        dest.writeString(mNfcTitle);
        dest.writeString(mNfcFailed);
        dest.writeString(mNfcDescription1);
        dest.writeString(mNfcDescription2);
        dest.writeString(mNfcDescription3);
        dest.writeString(mNfcFailedDescription);
        dest.writeValue(mBlurredThreshold);
        dest.writeString(mMrzReadErrorText);
        dest.writeValue(mMaxtAttempt);
        dest.writeString(mHoldStable);
        dest.writeString(mNfcPleaseHold);
        dest.writeValue(nfcFailedScreen);
        dest.writeString(nfcFailedScreenText1);
        dest.writeString(nfcFailedScreenText2);
        dest.writeString(nfcFailedScreenText3);
        dest.writeString(cancelButtonText);
        dest.writeString(continueButtonText);
        dest.writeString(enableNfcHeader);
        dest.writeString(enableNfcDescription);
        dest.writeString(nfcAnimationColor);
        dest.writeString(neigborhoodText);
        dest.writeString(exteriorDoorText);
        dest.writeString(interiorDoorText);
        dest.writeString(selectCountryText);
        dest.writeString(selectProvinceText);
        dest.writeString(mainRoadText);
        dest.writeString(captureDocumentText);
        dest.writeString(occupationText);
        dest.writeString(basicInfoText);
        dest.writeString(signatureMatchText);
        dest.writeString(contractConfirmText);
        dest.writeString(contractCheckBoxText);
        dest.writeString(clearText);
        dest.writeString(COdesc1Text);
        dest.writeString(COdesc2Text);
        dest.writeString(COdesc3Text);
        dest.writeString(COheaderText);
        dest.writeString(COuploadText);
        dest.writeString(COdownloadText);
        dest.writeString(selectCityText);
        dest.writeValue(disableDocUploadBtn);
        // Written with writeValue, so a null here comes back as null and does not reset to the
        // false initializer.
        dest.writeValue(manualTextEntry);
        dest.writeValue(selfieType);
        dest.writeString(informationScreenTitle);
        dest.writeString(turnLeftText);
        dest.writeString(turnRightText);
        dest.writeString(turnUpText);
        dest.writeString(turnDownText);
        dest.writeString(selfieAnimationColor);
        dest.writeString(informationScreenDesc1);
        dest.writeString(informationScreenDesc2);
        dest.writeString(selfieAlertTitle);
        dest.writeString(selfieAlertDescription);
        dest.writeString(selfieAlertTryAgain);
        dest.writeString(ovalViewSuccessColor);
        dest.writeString(ovalViewStartColor);
        dest.writeString(ovalViewErrorColor);
        dest.writeString(faceIsTooFarText);
        dest.writeString(faceNotStraightText);
        dest.writeString(faceNotInsideText);
        dest.writeString(keepStraightText);
        dest.writeValue(genericAutoCaptureAndroid);
        // This is the last value written, matching the last read in the Parcel constructor; a new
        // field must be added at the same position in both methods.
        dest.writeValue(maxNfcAttempt);
    }
}
