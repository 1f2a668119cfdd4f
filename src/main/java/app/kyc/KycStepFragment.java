/*
 * One step of the KYC flow, shown in the steps screen after each captured document comes back.
 * It shows the step's title from the stored config (argument "mStepId", the step's position).
 */
package app.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.amani.helpers.AppPreferences;

import com.meltenia.R;

import datamanager.model.config.StepConfig;

public class KycStepFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kyc_step, container, false);
        int stepId = getArguments() != null ? getArguments().getInt("mStepId") : 0;
        StepConfig step = null;
        try {
            step = AppPreferences.INSTANCE.getStepConfig(requireContext(), stepId);
        } catch (RuntimeException e) {
            // no config stored yet
        }
        ((TextView) view.findViewById(R.id.step_title)).setText(step != null ? step.getTitle() : "");
        return view;
    }
}
