/*
 * Describes one step of the flow: its id, attempt limit, phase, titles, texts for document-quality
 * problems, a ButtonColor, ButtonText and ButtonTextColor for each status, a form id, the ids of
 * mandatory steps and the accepted document lists. Each field is tagged through b_2. Only the
 * three document-quality texts can be changed after loading.
 */
package datamanager.model.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StepConfig {
	/**
	 * Starts at 0 and getId maps null back to 0, so the id is never null even when the field ends
	 * up null.
	 */
	@SerializedName("id")
	private Integer mId = 0;

	@SerializedName("maxAttempt")
	private Long mMaxAttempt;
	@SerializedName("phase")
	private Long mPhase;
	@SerializedName("title")
	private String mTitle;
	@SerializedName("documentSelectionTitle")
	private String mDocumentSelectionTitle;
	@SerializedName("documentSelectionDescription")
	private String mDocumentSelectionDescription;
	@SerializedName("documentNotCroppedText")
	private String documentNotCroppedText;
	@SerializedName("documentBlurredText")
	private String documentBlurredText;
	@SerializedName("documentGlaredText")
	private String documentGlaredText;

	@SerializedName("buttonColor")
	private ButtonColor mButtonColor;
	@SerializedName("buttonText")
	private ButtonText mButtonText;
	@SerializedName("buttonTextColor")
	private ButtonTextColor buttonTextColor;
	@SerializedName("formID")
	private Integer formID;
	/**
	 * The key is plural (mandatoryStepIDs) while the field and getter are singular; the value is
	 * still a list of ids and can be null.
	 */
	@SerializedName("mandatoryStepIDs")
	private List<Integer> mandatoryStepID;

	@SerializedName("documents")
	private ArrayList<DocumentList> mDocuments;

	public ButtonColor getButtonColor() {
		return mButtonColor;
	}

	public ButtonText getButtonText() {
		return mButtonText;
	}

	public ButtonTextColor getButtonTextColor() {
		return buttonTextColor;
	}

	public String getDocumentBlurredText() {
		return documentBlurredText;
	}

	public String getDocumentGlaredText() {
		return documentGlaredText;
	}

	public String getDocumentNotCroppedText() {
		return documentNotCroppedText;
	}

	public String getDocumentSelectionDescription() {
		return mDocumentSelectionDescription;
	}

	public String getDocumentSelectionTitle() {
		return mDocumentSelectionTitle;
	}

	public Integer getFormID() {
		return formID;
	}

	/**
	 * Returns 0 for a null id. For example, a null id and an explicit id of 0 both give 0, so
	 * callers cannot tell the two apart.
	 */
	public Integer getId() {
		return mId == null ? 0 : mId;
	}

	public List<Integer> getMandatoryStepID() {
		return mandatoryStepID;
	}

	public Long getMaxAttempt() {
		return mMaxAttempt;
	}

	public Long getPhase() {
		return mPhase;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * Returns the same field as getFormID; the two getters are interchangeable, and both can
	 * return null.
	 */
	public Integer getformID() {
		return formID;
	}

	public ArrayList<DocumentList> getmDocuments() {
		return mDocuments;
	}

	/**
	 * These three setters let code replace the blurred, glared and not-cropped texts after
	 * loading; each one stores its argument as given, including null.
	 */
	public void setDocumentBlurredText(String documentBlurredText) {
		this.documentBlurredText = documentBlurredText;
	}

	public void setDocumentGlaredText(String documentGlaredText) {
		this.documentGlaredText = documentGlaredText;
	}

	public void setDocumentNotCroppedText(String documentNotCroppedText) {
		this.documentNotCroppedText = documentNotCroppedText;
	}
}
