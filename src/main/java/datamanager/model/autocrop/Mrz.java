/*
 * Plain holder for a set of MRZ-keyed text values plus several numeric ones, with one field per
 * b_2 key and a getter and setter for each. Nothing is checked or converted on the way in or out:
 * setters store whatever they receive, including null, and getters return the field as it is. Keys
 * use the upper-case MRZ prefix while fields start with a lower-case m, so renaming a field leaves
 * its key string unchanged.
 */
package datamanager.model.autocrop;

import lc.b_2;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null.
 */
public class Mrz {

    /**
     * Numeric fields are boxed Integer, so a missing value stays null; unboxing a getter result,
     * as in int c = getConfidence(), throws NullPointerException when the field is null.
     */
    @b_2("confidence")
    private Integer confidence;
    @b_2("h")
    private Integer h;
    @b_2("letter_height")
    private Integer letterHeight;
    @b_2("letter_spacing")
    private Integer letterSpacing;
    /**
     * Date fields and their CD companions are held as String, so text such as a value with leading
     * zeros is kept exactly as received, with no parsing.
     */
    @b_2("MRZBirthDate")
    private String mRZBirthDate;
    @b_2("MRZBirthDateCD")
    private String mRZBirthDateCD;
    @b_2("MRZCountryCode")
    private String mRZCountryCode;
    @b_2("MRZDocumentNumber")
    private String mRZDocumentNumber;
    @b_2("MRZDocumentNumberCD")
    private String mRZDocumentNumberCD;
    @b_2("MRZExpiryDate")
    private String mRZExpiryDate;
    @b_2("MRZExpiryDateCD")
    private String mRZExpiryDateCD;
    @b_2("MRZFirstName")
    private String mRZFirstName;
    @b_2("MRZFullName")
    private String mRZFullName;
    @b_2("MRZIDNumber")
    private String mRZIDNumber;
    /**
     * Unlike the other CD fields, this one is typed Object, so it can hold a value of any type;
     * callers must test or cast it before use.
     */
    @b_2("MRZIDNumberCD")
    private Object mRZIDNumberCD;
    @b_2("MRZLastName")
    private String mRZLastName;
    @b_2("MRZNationality")
    private String mRZNationality;
    /**
     * Also typed Object, like roi below, so the same test-or-cast rule applies.
     */
    @b_2("MRZOptionalData")
    private Object mRZOptionalData;
    @b_2("MRZOverallCD")
    private String mRZOverallCD;
    @b_2("MRZSex")
    private String mRZSex;
    @b_2("MRZType")
    private String mRZType;
    @b_2("roi")
    private Object roi;
    /**
     * value is a String kept apart from the per-part MRZ fields; nothing in this class keeps it in
     * step with them.
     */
    @b_2("value")
    private String value;
    /**
     * Like h, these are boxed Integers with no range check, so negative or zero values are stored
     * as given.
     */
    @b_2("w")
    private Integer w;
    @b_2("x")
    private Integer x;
    @b_2("y")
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
