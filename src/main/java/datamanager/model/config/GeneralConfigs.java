/*
 * Holds the screen-wide settings: background, font, icon, loader and button colour strings, the
 * user-facing texts, a language string, a button radius and two flags, each tagged through b_2
 * with its key. Nearly every getter returns its field as stored, so a missing value comes back as
 * null. The loader colour is the one exception and has a fixed fallback. Callers must therefore
 * null-check the wrapper types before unboxing them.
 */
package datamanager.model.config;

import com.google.gson.annotations.SerializedName;

public class GeneralConfigs {
    @SerializedName("appBackground")
    private String mAppBackground;
    @SerializedName("appFontColorDisabled")
    private String mAppFontColorDisabled;
    @SerializedName("appFontColor")
    private String appFontColor;
    /**
     * Declared as Integer rather than int, so it stays null when no value was given; unboxing
     * getButtonRadiusAndroid's result directly would throw NullPointerException in that case.
     */
    @SerializedName("buttonRadiusAndroid")
    private Integer mButtonRadiusAndroid;
    @SerializedName("cameraNotFoundError")
    private String cameraNotFoundError;
    @SerializedName("changePermissionText")
    private String mChangePermissionText;
    @SerializedName("confirmText")
    private String confirmText;
    @SerializedName("continueText")
    private String continueText;
    @SerializedName("cropAndUpoloadText")
    private String cropAndUpoloadText;
    @SerializedName("cropManuallyText")
    private String cropManuallyText;
    @SerializedName("errorIconColor")
    private String errorIconColor;
    /**
     * Declared as Boolean, so it has three states: true, false or null when unset. Code that tests
     * it as a plain boolean must treat null explicitly.
     */
    @SerializedName("hideLogo")
    private Boolean hideLogo;
    @SerializedName("language")
    private String language;
    @SerializedName("loaderColor")
    private String mLoaderColor;
    @SerializedName("permissionDeniedText")
    private String mPermissionDeniedText;
    /**
     * The key and field name end in "Screen", but the getter is getSkipConfirmation, so searching
     * by the getter name will not find this key.
     */
    @SerializedName("skipConfirmationScreen")
    private Boolean mSkipConfirmationScreen;
    @SerializedName("topBarBackground")
    private String mTopBarBackground;
    @SerializedName("mainTitleText")
    private String mainTitleText;
    @SerializedName("okText")
    private String okText;
    @SerializedName("primaryButtonBackgroundColor")
    private String primaryButtonBackgroundColor;
    @SerializedName("primaryButtonBorderColor")
    private String primaryButtonBorderColor;
    @SerializedName("primaryButtonTextColor")
    private String primaryButtonTextColor;
    /**
     * The three secondary-button field and getter names are spelled "secorndary", while their keys
     * are spelled "secondary"; search by the key to find where each value comes from.
     */
    @SerializedName("secondaryButtonBackgroundColor")
    private String secorndaryButtonBackgroundColor;
    @SerializedName("secondaryButtonBorderColor")
    private String secorndaryButtonBorderColor;
    @SerializedName("secondaryButtonTextColor")
    private String secorndaryButtonTextColor;
    @SerializedName("successHeaderText")
    private String successHeaderText;
    @SerializedName("successIconColor")
    private String successIconColor;
    @SerializedName("successInfo1Text")
    private String successInfo1Text;
    @SerializedName("successInfo2Text")
    private String successInfo2Text;
    @SerializedName("successTitle")
    private String successsTitle;
    @SerializedName("topBarFontColor")
    private String topBarFontColor;
    @SerializedName("tryAgainText")
    private String tryAgainText;
    @SerializedName("uploadPdf")
    private String uploadPdf;

    public String getAppBackground() {
        return mAppBackground;
    }

    public String getAppFontColor() {
        return appFontColor;
    }

    public Integer getButtonRadiusAndroid() {
        return mButtonRadiusAndroid;
    }

    public String getCameraNotFoundError() {
        return cameraNotFoundError;
    }

    public String getChangePermissionText() {
        return mChangePermissionText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContinueText() {
        return continueText;
    }

    public String getCropAndUpoloadText() {
        return cropAndUpoloadText;
    }

    public String getCropManuallyText() {
        return cropManuallyText;
    }

    public String getErrorIconColor() {
        return errorIconColor;
    }

    public Boolean getHideLogo() {
        return hideLogo;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * This is the only getter here with a default: when no loader colour was given it returns the
     * fixed "#263B5B" instead of null, so callers can use the result without a null check.
     */
    public String getLoaderColor() {
        return mLoaderColor != null ? mLoaderColor : "#263B5B";
    }

    public String getMainTitleText() {
        return mainTitleText;
    }

    public String getOkText() {
        return okText;
    }

    public String getPermissionDeniedText() {
        return mPermissionDeniedText;
    }

    public String getPrimaryButtonBackgroundColor() {
        return primaryButtonBackgroundColor;
    }

    public String getPrimaryButtonBorderColor() {
        return primaryButtonBorderColor;
    }

    public String getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    public String getSecorndaryButtonBackgroundColor() {
        return secorndaryButtonBackgroundColor;
    }

    public String getSecorndaryButtonBorderColor() {
        return secorndaryButtonBorderColor;
    }

    public String getSecorndaryButtonTextColor() {
        return secorndaryButtonTextColor;
    }

    /**
     * Returns the Boolean unchanged, so the result can be null when the key is absent.
     */
    public Boolean getSkipConfirmation() {
        return mSkipConfirmationScreen;
    }

    public String getSuccessHeaderText() {
        return successHeaderText;
    }

    public String getSuccessIconColor() {
        return successIconColor;
    }

    public String getSuccessInfo1Text() {
        return successInfo1Text;
    }

    public String getSuccessInfo2Text() {
        return successInfo2Text;
    }

    public String getSuccesssTitle() {
        return successsTitle;
    }

    public String getTopBarBackground() {
        return mTopBarBackground;
    }

    public String getTopBarFontColor() {
        return topBarFontColor;
    }

    public String getTryAgainText() {
        return tryAgainText;
    }

    public String getUploadPdf() {
        return uploadPdf;
    }

    /**
     * Unlike the other getters, this one keeps the field's "m" prefix in its name.
     */
    public String getmAppFontColorDisabled() {
        return mAppFontColorDisabled;
    }
}
