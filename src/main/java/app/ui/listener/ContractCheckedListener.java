/*
 * Follows the contract step's agree box: ticked, the accept button is enabled and drawn in the
 * primary colours with the given text and radius; unticked, it goes back to the disabled, dimmed
 * look the step starts with.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;

import app.amani.helpers.AppPreferences;
import app.kyc.contract.ContractStepFragment;

import com.meltenia.R;

import datamanager.model.config.GeneralConfigs;

/**
 * Keeps the contract step's accept button in line with the agree box. On each change it sets the
 * button's enabled state, text colour and background. The label, colour and radius come from the
 * constructor, so both states share the same text, drawable and shape. They differ only in the
 * dimmed text and in the background arguments.
 */
public final class ContractCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ContractStepFragment fragment;
    public final String continueText;
    public final String backgroundColor;
    public final int buttonRadius;

    public ContractCheckedListener(ContractStepFragment fragment, String continueText, String backgroundColor, int buttonRadius) {
        this.fragment = fragment;
        this.continueText = continueText;
        this.backgroundColor = backgroundColor;
        this.buttonRadius = buttonRadius;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The configs are read again on every change, so the text colour follows the values last
        // saved for the activity.
        GeneralConfigs configs = AppPreferences.getGeneralConfigs(fragment.activity);
        // The enabled state copies the box exactly and is set before any styling.
        fragment.binding2.acceptButton.setEnabled(isChecked);
        if (isChecked) {
            fragment.binding2.acceptButton.setTextAndColor(continueText, configs.getPrimaryButtonTextColor());
            fragment.binding2.acceptButton.applyBackgroundStyle(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.amani_button, null),
                    backgroundColor, backgroundColor, 0f, null, buttonRadius);
        } else {
            // Same label and colour source as the ticked branch, drawn with the dimmed variant.
            fragment.binding2.acceptButton.setTextWithDimmedColor(continueText, configs.getPrimaryButtonTextColor());
            // Matches the ticked call except that it passes 128f and the colour again in place of
            // 0f and null.
            fragment.binding2.acceptButton.applyBackgroundStyle(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.amani_button, null),
                    backgroundColor, backgroundColor, 128f, backgroundColor, buttonRadius);
        }
    }
}
