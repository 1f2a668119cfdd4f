/*
 * Handles the address form's two action buttons, with kind choosing the action. Kind 0 sends the
 * collected customerInfo to AddressViewModel and moves on to ResultFragment. Any other value
 * replaces the form with a new CaptureStepFragment. Both pass the form's version on as the
 * versionb_list argument, so the next screen keeps the same config.
 */
package app.kyc.capture2;

import app.events.EventKeys;
import viewmodel.AddressViewModel;
import app.kyc.KycRulesFragment;

import android.os.Bundle;
import android.view.View;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Version;

import java.util.ArrayList;

/**
 * Confirm and open camera button click events
 */
public final class ConfirmClickListener implements View.OnClickListener{

    public final int kind;

    public final AddressFormFragment fragment;

    public ConfirmClickListener(AddressFormFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        switch (kind) {
            case 0:
                final Version version = fragment.version;
                String eventKey = EventKeys.Confirm.key;
                new ArrayList<>();

                ((AddressViewModel)fragment.viewModel).updateCustomer(fragment.customerInfo);
                // By this point updateCustomer has already received customerInfo. The
                // fragment-manager call is skipped when getActivity() returns null, which happens
                // once the fragment is detached.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getSupportFragmentManager().popBackStack(null, 1);
                }
                // ResultFragment is added to the step container through fragment.activity, rather
                // than replacing the form.
                KycRulesFragment fragment1 = new KycRulesFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("versionb_list", fragment.version);
                fragment1.setArguments(bundle1);
                ((KYCStepsActivity)fragment.activity).addFragment(R.id.fragment_container, fragment1);
                break;
            default:
                final Version version2 = fragment.version;
                String eventKey2 = EventKeys.OpenCameraButton.key;
                new ArrayList<>();

                // A new capture fragment is created on every tap. Its toolbar title comes from the
                // step's capture title, and screen_name marks it as the camera screen.
                CaptureStepFragment fragment1_2 = new CaptureStepFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("step_config_id", fragment.requireArguments().getInt("step_config_id"));
                bundle2.putString("tool_bar_tittle", fragment.step.getCaptureTitle());
                bundle2.putString("screen_name", "camera_screen");
                bundle2.putParcelable("versionb_list", fragment.version);
                // replaceFragment swaps this form out of the step container; the cast requires a
                // KYCStepsActivity host.
                fragment1_2.setArguments(bundle2);
                ((KYCStepsActivity)fragment.getActivity()).replaceFragment(R.id.fragment_container, fragment1_2);
                break;
        }
    }
}
