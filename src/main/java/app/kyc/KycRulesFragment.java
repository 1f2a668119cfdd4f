/*
 * The rules step of the KYC flow: lists the stored customer's required documents as RuleAdapter
 * rows in the order of the steps (KycDetailObserver refills them when a new customer detail
 * arrives). With every step approved, it shows the flow's success card. It keeps what a tapped
 * rule routes with (the click hub reads and writes these fields).
 */
package app.kyc;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import T9.ViewModelLocator;

import app.amani.helpers.AppPreferences;
import app.kyc2.KycViewModel;
import app.ui.binding.RecyclerListBinding;
import app.ui.dialog.BaseViewModelFragment;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.customer.Rule;

import ui.rules.RuleAdapter;

import java.util.ArrayList;
import java.util.List;

public class KycRulesFragment extends BaseViewModelFragment<KycViewModel> {
    public FragmentActivity activity;
    public Context mContext;
    /** The customer's rules in the order of the steps, one rule a step (the adapter's rows). */
    public ArrayList<Rule> ruleList = new ArrayList<>();
    public RuleAdapter ruleAdapter;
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
    public KycViewModel createViewModel() {
        return new ViewModelLocator((ViewModelStoreOwner) requireActivity()).get(KycViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_kyc_steps;
    }

    @Override
    public void bindViews(View root, KycViewModel model) {
        activity = requireActivity();
        mContext = activity;
        // The top bar as the step screens set theirs: the configured colours, the rules' own title.
        ((KYCStepsActivity) activity).setStatusText(AppPreferences.getAppConfig(activity).getMainTitleText());
        ((KYCStepsActivity) activity).showNextButton();
        ruleAdapter = new RuleAdapter();
        ruleAdapter.context = activity;
        ruleAdapter.rules = ruleList;
        ruleAdapter.resourceProvider = this;
        RecyclerListBinding list = (RecyclerListBinding) binding;
        list.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        list.recyclerView.setAdapter(ruleAdapter);
        model.customerData.observe(this, new KycDetailObserver(3, this));
        model.customerDetail.observe(this, new KycDetailObserver(3, this));
        ResCustomerDetail customer = AppPreferences.getCustomer(activity);
        // Every step approved: the flow is complete, and its success card shows over the rules.
        if (customer != null && customer.getRules() != null && !customer.getRules().isEmpty()
                && customer.getRules().stream().allMatch(rule -> "APPROVED".equals(rule.status))
                && getParentFragmentManager().findFragmentById(R.id.fl_container) == null) {
            ((KYCStepsActivity) activity).addFragment(R.id.fl_container, new KycSuccessFragment());
        }
    }
}
