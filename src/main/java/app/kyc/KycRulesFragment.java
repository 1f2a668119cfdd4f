/*
 * The rules step of the KYC flow: lists the stored customer's required documents, one line each
 * with its title and status, in the order of the steps. With every step approved, it shows the
 * flow's success card. It keeps what a tapped rule routes with (the click hub reads and writes
 * these fields).
 */
package app.kyc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.amani.helpers.AppPreferences;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.customer.Rule;

import java.util.ArrayList;
import java.util.List;

public class KycRulesFragment extends Fragment {
    public FragmentActivity activity;
    public Context mContext;
    /** The customer's rules in the order of the steps, one rule a step. */
    public ArrayList<Rule> ruleList = new ArrayList<>();
    /** What a tapped row routes with: its first version, step config id, first step, document id. */
    public Version version;
    public int stepConfigId;
    public Step step;
    public String documentId;

    public List<Rule> getSteps() {
        return ruleList;
    }

    /** The current step: the first one not approved yet (the step count when all are). */
    public int getSelectedIndex() {
        int index = 0;
        while (index < ruleList.size() && "APPROVED".equals(ruleList.get(index).status)) index++;
        return index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = requireActivity();
        mContext = activity;
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.kyc_rules, container, false);
        ResCustomerDetail customer = AppPreferences.getCustomer(requireContext());
        if (customer != null && customer.getRules() != null) {
            customer.getRules().sort((a, b) -> Integer.compare(a.getSortOrder(), b.getSortOrder()));
            ruleList.clear();
            ruleList.addAll(customer.getRules());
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
