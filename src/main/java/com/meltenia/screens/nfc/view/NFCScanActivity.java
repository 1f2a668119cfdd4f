/*
 * Reads the identity document's chip over NFC. The screen asks the user to hold the document to
 * the phone (the version's NFC texts), takes the tag through foreground dispatch, and reads the
 * chip off the main thread: Basic Access Control with the document number, birth and expiry dates
 * (the scanned MRZ when the server found one, else the values the KYC flow was started with),
 * then the portrait (DG2). PassportResultConsumer hands the result back: showFace returns the
 * portrait and the step context to the caller, reportError counts the attempt and asks again.
 * Started for a result by CheckIdFragment (request code 2) and the no-NFC screen.
 */
package com.meltenia.screens.nfc.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.R;

import java.io.DataInputStream;
import java.util.Arrays;

import app.amani.helpers.AppPreferences;
import app.callbacks.PassportCallback;
import app.nfc.PassportDTO;
import app.nfc.PassportResultConsumer;
import app.passport.Passport;
import app.ui.dialog.BaseActivity;
import datamanager.model.autocrop.Mrz;
import datamanager.model.config.Version;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.sf.scuba.smartcards.CardService;
import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.VerificationStatus;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.icao.DG2File;

public class NFCScanActivity extends BaseActivity {
    public final String logTag = "NFCScanActivity";
    public Binding binding;
    public Bitmap faceBitmap;
    public byte[] faceImageData;
    public String faceBase64;
    public int faceWidth;
    public int faceHeight;
    private Version version;
    private int nfcCurrentAttempt;
    private Disposable reading;

    /** The views the read's outcome switches between. */
    public static final class Binding {
        public final View contentLayout;
        public final LottieAnimationView lottieAnimation;
        final TextView statusText;
        final TextView descriptionText;

        Binding(Activity activity) {
            contentLayout = activity.findViewById(R.id.content_layout);
            lottieAnimation = activity.findViewById(R.id.lottie_animation);
            statusText = activity.findViewById(R.id.status_text);
            descriptionText = activity.findViewById(R.id.description_text);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nfc_scan;
    }

    @Override
    public void initViews() {
        binding = new Binding(this);
        version = getIntent().getParcelableExtra("versionb_list");
        if (version != null) {
            setStatusText(version.getNfcTitle());
            binding.descriptionText.setText(version.getNfcDescription1());
        }
    }

    public final void setStatusText(String text) {
        binding.statusText.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            adapter.enableForegroundDispatch(this, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE),
                    null, new String[][]{{IsoDep.class.getName()}});
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) adapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null || !Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) return;
        // The scanned MRZ, when the server read all three fields from the document, else the
        // values the flow was started with (dates as yyMMdd).
        Mrz mrz = AppPreferences.INSTANCE.getMrzValue(this);
        BACKey key = mrz != null && mrz.getMRZDocumentNumber() != null && mrz.getMRZBirthDate() != null && mrz.getMRZExpiryDate() != null
                ? new BACKey(mrz.getMRZDocumentNumber(), mrz.getMRZBirthDate(), mrz.getMRZExpiryDate())
                : new BACKey(AppPreferences.INSTANCE.getCachedValue(this), AppPreferences.INSTANCE.getSavedValue(this),
                        AppPreferences.INSTANCE.getSecureValue(this));
        if (version != null) setStatusText(version.getNfcPleaseHold());
        IsoDep isoDep = IsoDep.get(tag);
        reading = Single.fromCallable(() -> readPassport(isoDep, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PassportResultConsumer(new PassportCallback(this, logTag), 1));
    }

    private static PassportDTO readPassport(IsoDep isoDep, BACKey key) {
        CardService card = null;
        try {
            card = CardService.getInstance(isoDep);
            card.open();
            PassportService service = new PassportService(card, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                    PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
            service.open();
            service.sendSelectApplet(false);
            service.doBAC(key);
            VerificationStatus status = new VerificationStatus();
            status.setBac(VerificationStatus.Verdict.SUCCEEDED);
            DG2File dg2 = new DG2File(service.getInputStream(PassportService.EF_DG2));
            FaceImageInfo face = dg2.getFaceInfos().get(0).getFaceImageInfos().get(0);
            byte[] image = new byte[face.getImageLength()];
            new DataInputStream(face.getImageInputStream()).readFully(image);
            Bitmap portrait = BitmapFactory.decodeByteArray(image, 0, image.length);
            service.close();
            return new PassportDTO(new Passport(status, portrait, new Passport.FaceData(image)), null);
        } catch (Exception e) {
            return new PassportDTO(null, e);
        } finally {
            if (card != null) card.close();
        }
    }

    /** The chip was read: the portrait goes back with the step context, for the NFC upload. */
    public final void showFace() {
        Intent result = new Intent();
        result.putExtras(getIntent());
        result.putExtra("NFC_STATUS", true);
        result.putExtra("imageBase64", faceBase64);
        result.putExtra("width", faceWidth);
        result.putExtra("height", faceHeight);
        result.putExtra("mType", version != null ? version.getType() : null);
        result.putExtra("nfcCurrentAttempt", nfcCurrentAttempt);
        setResult(RESULT_OK, result);
        finish();
    }

    /** A failed read: the attempt is counted and the user is asked to hold the document again. */
    public static void reportError(NFCScanActivity activity) {
        activity.nfcCurrentAttempt++;
        activity.binding.lottieAnimation.setVisibility(View.GONE);
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.setStatusText(activity.version != null && activity.version.getNfcFailed() != null
                ? activity.version.getNfcFailed() : activity.getString(R.string.nfc_read_failed));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reading != null) reading.dispose();
    }
}
