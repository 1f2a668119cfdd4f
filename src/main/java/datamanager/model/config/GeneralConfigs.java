/*
 * Holds the screen-wide settings: background, font, icon, loader and button colour strings, the
 * user-facing texts, a language string, a button radius and two flags, each tagged through b_2
 * with its key. Nearly every getter returns its field as stored, so a missing value comes back as
 * null. The loader colour is the one exception and has a fixed fallback. Callers must therefore
 * null-check the wrapper types before unboxing them.
 */
package datamanager.model.config;

import lc.b_2;

public class GeneralConfigs {
    @b_2("appBackground")
    private String mAppBackground;
    @b_2("appFontColorDisabled")
    private String mAppFontColorDisabled;
    @b_2("appFontColor")
    private String appFontColor;
    /**
     * Declared as Integer rather than int, so it stays null when no value was given; unboxing
     * getButtonRadiusAndroid's result directly would throw NullPointerException in that case.
     */
    @b_2("buttonRadiusAndroid")
    private Integer mButtonRadiusAndroid;
    @b_2("cameraNotFoundError")
    private String cameraNotFoundError;
    @b_2("changePermissionText")
    private String mChangePermissionText;
    @b_2("confirmText")
    private String confirmText;
    @b_2("continueText")
    private String continueText;
    @b_2("cropAndUpoloadText")
    private String cropAndUpoloadText;
    @b_2("cropManuallyText")
    private String cropManuallyText;
    @b_2("errorIconColor")
    private String errorIconColor;
    /**
     * Declared as Boolean, so it has three states: true, false or null when unset. Code that tests
     * it as a plain boolean must treat null explicitly.
     */
    @b_2("hideLogo")
    private Boolean hideLogo;
    @b_2("language")
    private String language;
    @b_2("loaderColor")
    private String mLoaderColor;
    @b_2("permissionDeniedText")
    private String mPermissionDeniedText;
    /**
     * The key and field name end in "Screen", but the getter is getSkipConfirmation, so searching
     * by the getter name will not find this key.
     */
    @b_2("skipConfirmationScreen")
    private Boolean mSkipConfirmationScreen;
    @b_2("topBarBackground")
    private String mTopBarBackground;
    @b_2("mainTitleText")
    private String mainTitleText;
    @b_2("okText")
    private String okText;
    @b_2("primaryButtonBackgroundColor")
    private String primaryButtonBackgroundColor;
    @b_2("primaryButtonBorderColor")
    private String primaryButtonBorderColor;
    @b_2("primaryButtonTextColor")
    private String primaryButtonTextColor;
    /**
     * The three secondary-button field and getter names are spelled "secorndary", while their keys
     * are spelled "secondary"; search by the key to find where each value comes from.
     */
    @b_2("secondaryButtonBackgroundColor")
    private String secorndaryButtonBackgroundColor;
    @b_2("secondaryButtonBorderColor")
    private String secorndaryButtonBorderColor;
    @b_2("secondaryButtonTextColor")
    private String secorndaryButtonTextColor;
    @b_2("successHeaderText")
    private String successHeaderText;
    @b_2("successIconColor")
    private String successIconColor;
    @b_2("successInfo1Text")
    private String successInfo1Text;
    @b_2("successInfo2Text")
    private String successInfo2Text;
    @b_2("successTitle")
    private String successsTitle;
    @b_2("topBarFontColor")
    private String topBarFontColor;
    @b_2("tryAgainText")
    private String tryAgainText;
    @b_2("uploadPdf")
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
