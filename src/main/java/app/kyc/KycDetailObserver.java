/*
 * Observer bound to a KycRulesFragment, whose type code decides how each event is handled. Code 0
 * toggles the loading indicator, and codes 1 and 2 ask the view model to fetch the customer by the
 * stored customer id. Any other code takes a customer detail, stores it as JSON and refills the
 * fragment's rule adapter in sorted order.
 */
package app.kyc;

import app.dispatch2.SortComparator;

import app.amani.helpers.AppPreferences;

import app.kyc2.KycViewModel;

import app.ui.dialog.Orientation;

import ui.rules.RuleAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.upload.ResUploadSuccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.JsonHelper;

import app.wrap.TaggedHolder;

public final class KycDetailObserver implements Observer {
    public final int type;
    public final KycRulesFragment fragment;

    public KycDetailObserver(int type, KycRulesFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object event) {
        switch(this.type) {
            case 0: {
                Boolean isVisible = (Boolean)event;
                KycRulesFragment fragment = this.fragment;
                fragment.getClass();
                // Every time loading is shown, the fragment's current rule list is saved through
                // saveRules; hiding saves nothing.
                if (isVisible) {
                    String str = fragment.getString(2131886449);
                    fragment.showLoading(str, Orientation.VERTICAL);
                    AppPreferences.saveRules(fragment.activity, fragment.ruleList);
                } else {
                    fragment.dismissLoading();
                }
                break;
            }
            case 1: {
                Boolean shouldFetch = (Boolean)event;
                KycRulesFragment fragment1 = this.fragment;
                fragment1.getClass();
                // A false value does nothing; true fetches by the stored customer id converted to
                // text, e.g. 57 becomes "57".
                if (shouldFetch) {
                    String idCard = String.valueOf(AppPreferences.getCustomerId(fragment1.activity));
                    ((KycViewModel)fragment1.viewModel).hit_customer_api(idCard);
                }
                break;
            }
            case 2: {
                // The upload result's content is never read; any upload success simply triggers a
                // fresh fetch of the customer.
                ResUploadSuccess resUploadSuccess = (ResUploadSuccess)event;
                KycRulesFragment fragment2 = this.fragment;
                String var6 = String.valueOf(AppPreferences.getCustomerId(fragment2.activity));
                ((KycViewModel)fragment2.viewModel).hit_customer_api(var6);
                break;
            }
            default: {
                ResCustomerDetail var7 = (ResCustomerDetail)event;
                KycRulesFragment fragment3 = this.fragment;
                FragmentActivity activity = fragment3.activity;
                TaggedHolder var9 = new TaggedHolder(activity);
                // Stored under the same key KycStepsObserver uses for the created customer, so the
                // newest detail replaces the earlier one.
                var9.putEncryptedString("ROomeuhv5WtbaJgyvS3qlw==", (new JsonHelper()).toJson(var7));
                var7.getRules();
                final RuleAdapter ruleAdapter = fragment3.ruleAdapter;
                ArrayList rules = var7.getRules();
                // The list returned by getRules is sorted in place with SortComparator code 1
                // before being copied into the adapter.
                Collections.sort(rules, new SortComparator(1));
                List list = ruleAdapter.rules;
                // The adapter's own list is cleared and refilled rather than replaced, so the
                // adapter keeps the same list instance, and refresh runs only after the new
                // contents are in.
                list.clear();
                list.addAll(rules);
                ruleAdapter.notifyDataSetChanged();
                break;
            }
        }

    }
}
