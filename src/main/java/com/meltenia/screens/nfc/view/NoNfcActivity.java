/*
 * Asks the user to turn NFC on before the chip of the document can be read. Started for a result
 * by CheckIdFragment (request code 1) with the step context in its "bundle" extra; shows the
 * version's enable-NFC texts. Continue opens the chip reader once NFC is on (else it says so), and
 * the reader's result goes back to this screen's caller.
 */
package com.meltenia.screens.nfc.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.meltenia.R;
import com.meltenia.widget.AmaniButton;

import app.ui.dialog.BaseActivity;
import app.zentabex.DispatchingClickListener;
import datamanager.model.config.Version;

public class NoNfcActivity extends BaseActivity {
    public int stepConfigId;
    public Version versionList;
    public String versionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_nfc;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            stepConfigId = bundle.getInt("step_config_id");
            versionType = bundle.getString("version_type");
            versionList = bundle.getParcelable("versionb_list");
        }
        TextView header = findViewById(R.id.no_nfc_header);
        TextView description = findViewById(R.id.no_nfc_description);
        AmaniButton continueButton = findViewById(R.id.no_nfc_continue);
        if (versionList != null) {
            header.setText(versionList.getEnableNfcHeader() != null ? versionList.getEnableNfcHeader() : getString(R.string.enable_nfc_header));
            description.setText(versionList.getEnableNfcDescription() != null ? versionList.getEnableNfcDescription() : getString(R.string.enable_nfc_toast));
            if (versionList.getContinueButtonText() != null) continueButton.setText(versionList.getContinueButtonText());
        }
        continueButton.setOnClickListener(new DispatchingClickListener(3, this, getString(R.string.enable_nfc_toast)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
