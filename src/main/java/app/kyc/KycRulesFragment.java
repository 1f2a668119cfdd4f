/*
 * The rules step of the KYC flow: lists the stored customer's required documents, one line each
 * with its title and status, in the order of the steps. With every step approved, it shows the
 * flow's success card.
 */
package app.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.amani.helpers.AppPreferences;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.customer.Rule;

public class KycRulesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.kyc_rules, container, false);
        ResCustomerDetail customer = AppPreferences.getCustomer(requireContext());
        if (customer != null && customer.getRules() != null) {
            customer.getRules().sort((a, b) -> Integer.compare(a.getSortOrder(), b.getSortOrder()));
            for (Rule rule : customer.getRules()) {
                TextView row = new TextView(requireContext());
                row.setText(rule.title + ": " + rule.status);
                list.addView(row);
            }
            // Every step approved: the flow is complete, and its success card shows over the rules.
            if (!customer.getRules().isEmpty() && customer.getRules().stream().allMatch(rule -> "APPROVED".equals(rule.status))
                    && getParentFragmentManager().findFragmentById(R.id.fl_container) == null) {
                ((KYCStepsActivity) requireActivity()).addFragment(R.id.fl_container, new KycSuccessFragment());
            }
        }
        return list;
    }
}
