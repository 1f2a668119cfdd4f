/*
 * Follows the typing in the basic-info step's occupation input (kind 0, the one the step builds):
 * the text goes into the shared customer info and the continue button is enabled only while it is
 * not empty.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.res.ResourcesCompat;

import app.amani.helpers.AppPreferences;
import app.kyc.contract.BasicInfoStepFragment;

import com.meltenia.R;

import datamanager.model.config.GeneralConfigs;

/**
 * Acts only after each edit, because the two earlier callbacks are empty. afterTextChanged casts
 * target to BasicInfoStepFragment, so any other target type makes it throw a ClassCastException.
 * It then updates the fragment's ready flag, the shared customer info and the continue button
 * together, in that order.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextWatcherAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        BasicInfoStepFragment fragment = (BasicInfoStepFragment) target;
        GeneralConfigs configs = AppPreferences.getGeneralConfigs(fragment.activity);
        String color = configs.getPrimaryButtonBackgroundColor();
        // The button keeps its current label, and only its colours change.
        String label = fragment.binding3.continueButton.getText().toString();
        // Any non-empty text counts as ready, even a single space: " " gives true and "" gives
        // false.
        fragment.ready = !text.isEmpty();
        // The static customer info receives every edit, including an empty string once the input
        // is cleared.
        BasicInfoStepFragment.customerInfo.setOccupation(text);
        fragment.binding3.continueButton.setEnabled(fragment.ready);
        if (fragment.ready) {
            fragment.binding3.continueButton.setTextAndColor(label, configs.getPrimaryButtonTextColor());
        } else {
            fragment.binding3.continueButton.setTextWithDimmedColor(label, configs.getPrimaryButtonTextColor());
        }
        // One call covers both states. Ready passes 0f and null, and not ready passes 128f and the
        // colour again, always with a fixed radius of 20.
        fragment.binding3.continueButton.applyBackgroundStyle(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.amani_button, null),
                color, color, fragment.ready ? 0f : 128f, fragment.ready ? null : color, 20);
    }
}
