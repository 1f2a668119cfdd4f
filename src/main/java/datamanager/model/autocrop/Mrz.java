/*
 * Plain holder for a set of MRZ-keyed text values plus several numeric ones, with one field per
 * b_2 key and a getter and setter for each. Nothing is checked or converted on the way in or out:
 * setters store whatever they receive, including null, and getters return the field as it is. Keys
 * use the upper-case MRZ prefix while fields start with a lower-case m, so renaming a field leaves
 * its key string unchanged.
 */
package datamanager.model.autocrop;

import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null.
 */
public class Mrz {

    /**
     * Numeric fields are boxed Integer, so a missing value stays null; unboxing a getter result,
     * as in int c = getConfidence(), throws NullPointerException when the field is null.
     */
    @SerializedName("confidence")
    private Integer confidence;
    @SerializedName("h")
    private Integer h;
    @SerializedName("letter_height")
    private Integer letterHeight;
    @SerializedName("letter_spacing")
    private Integer letterSpacing;
    /**
     * Date fields and their CD companions are held as String, so text such as a value with leading
     * zeros is kept exactly as received, with no parsing.
     */
    @SerializedName("MRZBirthDate")
    private String mRZBirthDate;
    @SerializedName("MRZBirthDateCD")
    private String mRZBirthDateCD;
    @SerializedName("MRZCountryCode")
    private String mRZCountryCode;
    @SerializedName("MRZDocumentNumber")
    private String mRZDocumentNumber;
    @SerializedName("MRZDocumentNumberCD")
    private String mRZDocumentNumberCD;
    @SerializedName("MRZExpiryDate")
    private String mRZExpiryDate;
    @SerializedName("MRZExpiryDateCD")
    private String mRZExpiryDateCD;
    @SerializedName("MRZFirstName")
    private String mRZFirstName;
    @SerializedName("MRZFullName")
    private String mRZFullName;
    @SerializedName("MRZIDNumber")
    private String mRZIDNumber;
    /**
     * Unlike the other CD fields, this one is typed Object, so it can hold a value of any type;
     * callers must test or cast it before use.
     */
    @SerializedName("MRZIDNumberCD")
    private Object mRZIDNumberCD;
    @SerializedName("MRZLastName")
    private String mRZLastName;
    @SerializedName("MRZNationality")
    private String mRZNationality;
    /**
     * Also typed Object, like roi below, so the same test-or-cast rule applies.
     */
    @SerializedName("MRZOptionalData")
    private Object mRZOptionalData;
    @SerializedName("MRZOverallCD")
    private String mRZOverallCD;
    @SerializedName("MRZSex")
    private String mRZSex;
    @SerializedName("MRZType")
    private String mRZType;
    @SerializedName("roi")
    private Object roi;
    /**
     * value is a String kept apart from the per-part MRZ fields; nothing in this class keeps it in
     * step with them.
     */
    @SerializedName("value")
    private String value;
    /**
     * Like h, these are boxed Integers with no range check, so negative or zero values are stored
     * as given.
     */
    @SerializedName("w")
    private Integer w;
    @SerializedName("x")
    private Integer x;
    @SerializedName("y")
    private Integer y;

    public Integer getConfidence() {
        return confidence;
    }

    public Integer getH() {
        return h;
    }

    public Integer getLetterHeight() {
        return letterHeight;
    }

    public Integer getLetterSpacing() {
        return letterSpacing;
    }

    public String getMRZBirthDate() {
        return mRZBirthDate;
    }

    public String getMRZBirthDateCD() {
        return mRZBirthDateCD;
    }

    public String getMRZCountryCode() {
        return mRZCountryCode;
    }

    public String getMRZDocumentNumber() {
        return mRZDocumentNumber;
    }

    public String getMRZDocumentNumberCD() {
        return mRZDocumentNumberCD;
    }

    public String getMRZExpiryDate() {
        return mRZExpiryDate;
    }

    public String getMRZExpiryDateCD() {
        return mRZExpiryDateCD;
    }

    public String getMRZFirstName() {
        return mRZFirstName;
    }

    public String getMRZFullName() {
        return mRZFullName;
    }

    public String getMRZIDNumber() {
        return mRZIDNumber;
    }

    public Object getMRZIDNumberCD() {
        return mRZIDNumberCD;
    }

    public String getMRZLastName() {
        return mRZLastName;
    }

    public String getMRZNationality() {
        return mRZNationality;
    }

    public Object getMRZOptionalData() {
        return mRZOptionalData;
    }

    public String getMRZOverallCD() {
        return mRZOverallCD;
    }

    public String getMRZSex() {
        return mRZSex;
    }

    public String getMRZType() {
        return mRZType;
    }

    public Object getRoi() {
        return roi;
    }

    public String getValue() {
        return value;
    }

    public Integer getW() {
        return w;
    }

    public Integer getX() {
        return x;
    }

    public Integer getY() {
        return y;
    }

    /**
     * Setters replace the field outright and return nothing, so calls cannot be chained, and
     * passing null clears the stored value.
     */
    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setLetterHeight(Integer letterHeight) {
        this.letterHeight = letterHeight;
    }

    public void setLetterSpacing(Integer letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setMRZBirthDate(String mRZBirthDate) {
        this.mRZBirthDate = mRZBirthDate;
    }

    public void setMRZBirthDateCD(String mRZBirthDateCD) {
        this.mRZBirthDateCD = mRZBirthDateCD;
    }

    public void setMRZCountryCode(String mRZCountryCode) {
        this.mRZCountryCode = mRZCountryCode;
    }

    public void setMRZDocumentNumber(String mRZDocumentNumber) {
        this.mRZDocumentNumber = mRZDocumentNumber;
    }

    public void setMRZDocumentNumberCD(String mRZDocumentNumberCD) {
        this.mRZDocumentNumberCD = mRZDocumentNumberCD;
    }

    public void setMRZExpiryDate(String mRZExpiryDate) {
        this.mRZExpiryDate = mRZExpiryDate;
    }

    public void setMRZExpiryDateCD(String mRZExpiryDateCD) {
        this.mRZExpiryDateCD = mRZExpiryDateCD;
    }

    public void setMRZFirstName(String mRZFirstName) {
        this.mRZFirstName = mRZFirstName;
    }

    public void setMRZFullName(String mRZFullName) {
        this.mRZFullName = mRZFullName;
    }

    public void setMRZIDNumber(String mRZIDNumber) {
        this.mRZIDNumber = mRZIDNumber;
    }

    public void setMRZIDNumberCD(Object mRZIDNumberCD) {
        this.mRZIDNumberCD = mRZIDNumberCD;
    }

    public void setMRZLastName(String mRZLastName) {
        this.mRZLastName = mRZLastName;
    }

    public void setMRZNationality(String mRZNationality) {
        this.mRZNationality = mRZNationality;
    }

    public void setMRZOptionalData(Object mRZOptionalData) {
        this.mRZOptionalData = mRZOptionalData;
    }

    public void setMRZOverallCD(String mRZOverallCD) {
        this.mRZOverallCD = mRZOverallCD;
    }

    public void setMRZSex(String mRZSex) {
        this.mRZSex = mRZSex;
    }

    public void setMRZType(String mRZType) {
        this.mRZType = mRZType;
    }

    public void setRoi(Object roi) {
        this.roi = roi;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public void setY(Integer y) {
        this.y = y;
    }

}
