/*
 * Shows a list of Rule rows, each with a status button, an optional spinner and an error label. m
 * inflates a row and builds its RuleViewHolder, c reports the list size, and l styles one row. l
 * reads general configs for loader color and button radius, then maps the rule's status string and
 * loader flag to a style code. It applies the step config's colors and texts for that code, then
 * decides whether the button is enabled. context and rules are shared by all rows and must be set
 * before any row is created or bound.
 */
package ui.rules;

import app.amani.helpers.AppPreferences;

import app.kyc.KycRulesFragment;

import app.ui.binding.ViewScale;

import databinding.BindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import datamanager.model.config.StepConfig;
import datamanager.model.customer.Errors;
import datamanager.model.customer.Rule;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.meltenia.R;

public final class RuleAdapter extends RecyclerView.Adapter {
    /**
     * Read without a null check by l and by every RuleViewHolder constructor.
     */
    public Context context;
    /**
     * Only read in l: under a phase 1 step config, a row is enabled just when this equals
     * rules.size().
     */
    public int currentStatusIndex;
    /**
     * Created lazily in m from the first parent's context and reused for every later row.
     */
    public LayoutInflater inflater;
    /**
     * Indexed by adapter position; c returns its size, so it must be non-null before the list is
     * shown.
     */
    public ArrayList<Rule> rules;
    public KycRulesFragment resourceProvider;

    @Override
    public final int getItemCount() {
        return this.rules.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        // Capture binding early
        final ViewScale binding = ((RuleViewHolder) viewHolder).binding;
        // Defaults apply when the general configs give no value. status stays -1 for an unlisted
        // status string, and -1 matches no style case, so the button keeps whatever style the
        // holder last had.
        int buttonRadii = 20;
        String loaderColor = "#000000";
        int status = -1;

        // Determine loader color fallback
        if (AppPreferences.getGeneralConfigs(context).getLoaderColor() != null) {
            loaderColor = AppPreferences.getGeneralConfigs(context).getLoaderColor();
        }

        // Determine button radius fallback
        if (AppPreferences.getGeneralConfigs(context).getButtonRadiusAndroid() != null) {
            buttonRadii = AppPreferences.getGeneralConfigs(context).getButtonRadiusAndroid();
        }

        // Apply loader properties
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(loaderColor), PorterDuff.Mode.SRC_IN);
        binding.progressBar.getIndeterminateDrawable().setTint(-1);
        // The same isShowLoader flag forces style code 5 below for every listed status except
        // APPROVED. A visible spinner therefore pairs with the processing style unless the rule is
        // approved.
        binding.progressBar.setVisibility(rules.get(i).isShowLoader() ? View.VISIBLE : View.GONE);
        binding.errorLabel.setVisibility(View.GONE);
        binding.buttonLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        String errorText;
        String overrideColor;
        // Looked up by the rule's sort order. It is dereferenced in every style case and again for
        // the phase check, so it must be non-null for each bound row.
        StepConfig stepCfg = AppPreferences.getStepConfig(context, rules.get(i).getSortOrder());

        // Map the rule status to a button style; a visible loader shows the processing style
        switch (rules.get(i).getStatus()) {
            case "NOT_UPLOADED":
                if (rules.get(i).isShowLoader()) {
                    status = 5;
                } else {
                    // A stored secure string equal to "true" in any letter case, such as "TRUE",
                    // turns a not-uploaded rule without a spinner into code 6 instead of 0.
                    if (AppPreferences.getSecureStringByIndex(context, rules.get(i).getSortOrder()) != null &&
                            AppPreferences.getSecureStringByIndex(context, rules.get(i).getSortOrder()).equalsIgnoreCase("true")) {
                        status = 6;
                    } else {
                        status = 0;
                    }
                }
                break;
            case "PENDING_REVIEW":
                if (rules.get(i).isShowLoader()) {
                    status = 5;
                } else {
                    status = 1;
                }
                break;
            case "AUTOMATICALLY_REJECTED":
                if (rules.get(i).isShowLoader()) {
                    status = 5;
                } else {
                    status = 4;
                }
                break;
            case "REJECTED":
                status = rules.get(i).isShowLoader() ? 5 : 2;
                break;
            case "PROCESSING":
                status = 5;
                break;
            case "APPROVED":
                status = 3;
                break;
        }

        // Each code picks one color group from the step config for both button colors and one for
        // the label's text and text color. Code 6 pairs the automatically-rejected button color
        // with the rejected text.
        switch (status) {
            case 0:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getNotUploaded(),
                        stepCfg.getButtonColor().getNotUploaded(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getNotUploaded(),
                        stepCfg.getButtonTextColor().getNotUploaded());
                break;
            case 1:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getPendingReview(),
                        stepCfg.getButtonColor().getPendingReview(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getPendingReview(),
                        stepCfg.getButtonTextColor().getPendingReview());
                break;
            case 2:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getRejected(),
                        stepCfg.getButtonColor().getRejected(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getRejected(),
                        stepCfg.getButtonTextColor().getRejected());
                // Only the first error's message is shown, in the automatically-rejected text
                // color. The error label's icon gravity moves to the top and the button label's to
                // the bottom.
                if (rules.get(i).getErrors() != null && !rules.get(i).getErrors().isEmpty()) {
                    errorText = ((Errors) rules.get(i).getErrors().get(0)).getErrorMessage();
                    overrideColor = stepCfg.getButtonTextColor().getAutomaticallyRejected();
                    binding.errorLabel.setTextWithColor(errorText, overrideColor);
                    binding.errorLabel.setIconGravity(Gravity.TOP);
                    binding.errorLabel.setVisibility(View.VISIBLE);
                    binding.buttonLabel.setIconGravity(Gravity.BOTTOM);
                }
                break;
            case 3:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getApproved(),
                        stepCfg.getButtonColor().getApproved(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getApproved(),
                        stepCfg.getButtonTextColor().getApproved());
                break;
            case 4:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getAutomaticallyRejected(),
                        stepCfg.getButtonColor().getAutomaticallyRejected(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getAutomaticallyRejected(),
                        stepCfg.getButtonTextColor().getAutomaticallyRejected());
                // Same error display as for code 2.
                if (rules.get(i).getErrors() != null && !rules.get(i).getErrors().isEmpty()) {
                    errorText = ((Errors) rules.get(i).getErrors().get(0)).getErrorMessage();
                    overrideColor = stepCfg.getButtonTextColor().getAutomaticallyRejected();
                    binding.errorLabel.setTextWithColor(errorText, overrideColor);
                    binding.errorLabel.setIconGravity(Gravity.TOP);
                    binding.errorLabel.setVisibility(View.VISIBLE);
                    binding.buttonLabel.setIconGravity(Gravity.BOTTOM);
                }
                break;
            case 5:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getProcessing(),
                        stepCfg.getButtonColor().getProcessing(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getProcessing(),
                        stepCfg.getButtonTextColor().getProcessing());
                break;
            case 6:
                binding.buttonContainer.applyBackgroundStyle(ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent_rounded_button, null),
                        stepCfg.getButtonColor().getAutomaticallyRejected(),
                        stepCfg.getButtonColor().getAutomaticallyRejected(),
                        0f, null, buttonRadii);
                binding.buttonLabel.setTextWithColor(stepCfg.getButtonText().getRejected(),
                        stepCfg.getButtonTextColor().getRejected());
                // Same error display as for code 2.
                if (rules.get(i).getErrors() != null && !rules.get(i).getErrors().isEmpty()) {
                    errorText = ((Errors) rules.get(i).getErrors().get(0)).getErrorMessage();
                    overrideColor = stepCfg.getButtonTextColor().getAutomaticallyRejected();
                    binding.errorLabel.setTextWithColor(errorText, overrideColor);
                    binding.errorLabel.setIconGravity(Gravity.TOP);
                    binding.errorLabel.setVisibility(View.VISIBLE);
                    binding.buttonLabel.setIconGravity(Gravity.BOTTOM);
                }
                break;
            default:
                break;
        }

        // Phase 1 ignores mandatory steps. When currentStatusIndex differs from rules.size(),
        // control falls through to the disabled state at the end.
        if (stepCfg.getPhase() == 1L) {
            if (currentStatusIndex == rules.size()) {
                binding.buttonLabel.setClickable(true);
                binding.buttonContainer.setAlpha(1.0f);
                return;
            }
        } else {
            List<Integer> mandatoryIDs = stepCfg.getMandatoryStepID();
            // With no mandatory list the row is always enabled.
            if (mandatoryIDs == null) {
                binding.buttonLabel.setClickable(true);
                binding.buttonContainer.setAlpha(1.0f);
                return;
            }

            // This config is looked up by row position i, not by sort order as stepCfg is. A
            // missing config or an id of 0 returns at once, leaving clickability and alpha as the
            // holder last had them.
            StepConfig currentCfg = AppPreferences.getStepConfig(context, i);
            int currentId = currentCfg != null ? currentCfg.getId() : 0;
            if (currentId == 0) {
                return;
            }

            // Every matching mandatory step must be approved for the button to be enabled
            boolean mandatoryApproved = false;
            boolean mandatoryMatched = false;
            // Every rule is checked against every mandatory ID, so rule ids and statuses must be
            // non-null. With IDs [4, 7], rule 4 APPROVED and rule 7 REJECTED later in the list,
            // the result is false. If no rule matches, it stays false.
            int r = 0;
            while (r < rules.size()) {
                int count = 0;
                while (count < mandatoryIDs.size()) {
                    if (rules.get(r).getId().equals(mandatoryIDs.get(count))) {
                        mandatoryApproved = (!mandatoryMatched || mandatoryApproved) && rules.get(r).getStatus().equals("APPROVED");
                        mandatoryMatched = true;
                    }
                    count++;
                }
                r++;
            }

            if (mandatoryApproved) {
                binding.buttonLabel.setClickable(true);
                binding.buttonContainer.setAlpha(1.0f);
                return;
            }
        }
        // A disabled row refuses clicks on the label and draws its button container at half
        // opacity.
        binding.buttonLabel.setClickable(false);
        binding.buttonContainer.setAlpha(0.5f);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }

        // Inflates the fetched_rules_ui layout; the holder keeps this adapter so it can read
        // context.
        ViewScale viewDataBinding = (ViewScale) BindingInflater.inflate(inflater, R.layout.fetched_rules_ui, viewGroup);
        return new RuleViewHolder(this, viewDataBinding);
    }
}
