/*
 * Gathers many small callback and factory implementations in one class; accept and toString switch
 * on the kind given at construction. Most interface methods do nothing or return fixed values.
 * Others hand straight off to Android or JCA APIs such as CamcorderProfile and KeyPairGenerator.
 * The static helpers marshal mapped entries into parcel bytes, create an EC key pair in the
 * Android keystore under a derived alias only when none exists, and delete text around a collapsed
 * cursor when the range touches GlyphSpan spans. The static instance is set lazily by
 * PerformanceLogger.
 */
package performance;

import metadata.LocalDataMetadata;

import app.capture.CameraSession;

import extractor.ExtractorInput;
import extractor.SeekMap;
import extractor.SeekMapWrapper;

import androidx.emoji2.text.EmojiSpan;

import app.compose.runtime.ProcessingRequest;

import app.core.NullChecks;

import animation.AnimationEndAction;

import catalog.ProductFilterLambda;

import actions.ActionCallback;

import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Parcel;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import loading.LoadState;

import com.google.crypto.tink.shaded.protobuf.C_2;

import components.ComponentCreator;
import components.ComponentLookup;

import engines.EngineFactory;
import engines.EngineProvider;

import handlers.ValueHandler;

import images.ImageRequest;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import cart.CartSummaryView;

import ble.BleLogger;

import modules.VersionPolicy;
import modules.VersionSource;

import platform.PlatformComponent;
import platform.PlatformDependency;

import text.TextUtil;

public final class EmptyConsumer implements
        LocalDataMetadata,
        VersionPolicy,
        ProcessingRequest,
        EngineProvider,
        C_2,
        ProductFilterLambda,
        ActionCallback,
        LoadState,
        CartSummaryView,
        ValueHandler,
        EngineFactory,
        ComponentCreator
{
    /**
     * Shared instance that PerformanceLogger creates with kind 0 while holding this class's lock;
     * nothing in this class synchronizes access to it.
     */
    public static EmptyConsumer instance;
    /**
     * Chooses the behavior of accept and toString, where only kind 2 differs from the default
     * branch.
     */
    public final int kind;

    public EmptyConsumer(int kind) {
        this.kind = kind;
    }

    @Override public final void reset() {}
    @Override public final void onBitmapLoaded(ImageRequest request, Bitmap bitmap) {}

    @Override
    public final void passThrough(long position) {}

    public final Object nullSink(filters.ProductFilterLambda productFilterLambda) { return null; }

    @Override
    public void accept(Object obj) {
        // Kind 2 ignores the value. Every other kind, including kind 0 used for the shared
        // instance, logs the adapter-unusable message.
        switch (this.kind) {
            case 2:
                break;
            default:
                BleLogger.log("An exception received, indicating that the adapter has became unusable.");
                break;
        }
    }

    @Override
    public Object create() {
        return new AnimationEndAction();
    }

    @Override
    public Object createComponent(ComponentLookup lookup) {
        // The looked-up PlatformDependency is not used, and the component is always built with 0.
        lookup.get(PlatformDependency.class);
        return new PlatformComponent(0);
    }

    @Override public final Object createEmptyMap() {
        // Returns a fresh TreeMap on each call, so its keys are kept sorted and must be comparable
        // with each other.
        return new TreeMap();
    }

    @Override
    public final SeekMap onStart() {
        return new SeekMapWrapper(-9223372036854775807L);
    }

    @Override
    public Object get() {
        // The platform constant array is returned directly, not copied, so every caller shares the
        // same array.
        byte[] value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        NullChecks.requireNonNull(value);
        return value;
    }

    @Override public final void handle(Object obj) {}
    @Override public final long read(ExtractorInput input) { return -1; }

    private final void ignore(Object obj) {
    }

    @Override
    public CamcorderProfile getProfile(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets the JCA pick the first installed provider that supports the
        // algorithm; otherwise only the given provider is asked.
        return provider == null ? KeyPairGenerator.getInstance(str) : KeyPairGenerator.getInstance(str, provider);
    }

    // Marshals the mapped entries and a long value into a parcel
    public static byte[] packBundle(long timestamp, List values) {
        final androidx.car.app.a_2 mapper = new androidx.car.app.a_2(6);

        final ArrayList array = new ArrayList(values.size());
        for (final Object obj : values) {
            // Each value goes through the mapper and is cast to Bundle, so a result that is not a
            // Bundle throws ClassCastException.
            array.add((Bundle) mapper.apply_2(obj));
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", array);
        // The list is stored under key "c" and the long under "d"; anything reading these bytes
        // back must use the same keys.
        bundle.putLong("d", timestamp);

        final Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        // The bytes are taken before recycle. recycle hands the parcel back to the pool, so it
        // must not be used afterwards.
        final byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static String keyAlias(String method, String path) {
        // Both alias uses in ensureKeyPair pass the same arguments through here, so the existence
        // check and the generated key refer to the same keystore entry.
        return TextUtil.concat("trumore_key_", method, "_", path);
    }

    public static boolean ensureKeyPair(String apiKeyId, String path) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore is loaded with null, since it takes no input stream or password.
        instance.load(null);
        // Returns false without touching an existing entry, so repeated calls never replace a key
        // pair and only the first one returns true.
        if (instance.containsAlias(keyAlias(apiKeyId, path))) return false;
        
        final KeyPairGenerator instance1 = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // The AndroidKeyStore provider stores the generated pair under the alias named in the
        // spec. The pair uses the secp256r1 curve with SHA-256 as the only allowed digest.
        instance1.initialize(new KeyGenParameterSpec.Builder(keyAlias(apiKeyId, path), 12)
                .setDigests(new String[]{"SHA-256"})
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .build());
        // The returned pair is discarded; the keystore entry is the lasting result of this call.
        instance1.generateKeyPair();
        return true;
    }

    @Override
    public final CameraSession selectModule(Context context, String str, VersionSource versions) {
        CameraSession loadProgress = new CameraSession();
        loadProgress.localVersion = versions.getLocalVersion(context, str);
        loadProgress.remoteVersion = versions.getRemoteVersion(context, str, true);
        int local = loadProgress.localVersion;
        int remote = loadProgress.remoteVersion;
        // When both versions are 0, selection is 0. Otherwise it is -1 when local is at least
        // remote and 1 when remote is higher. For example, local 3 and remote 5 give 1, while 5
        // and 5 give -1.
        if (local == 0 && remote == 0) {
            loadProgress.selection = 0;
        } else {
            loadProgress.selection = local >= remote ? -1 : 1;
        }
        return loadProgress;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    /**
     * Returns false without editing when either object is null, either length is negative, there
     * is no selection, or the selection is not collapsed.
     */
    public static boolean deleteSurrounding(InputConnection ic, Editable editable, int beforeLength, int afterLength, boolean isSurrogate) {
        if(editable == null || ic == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);

        if(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }// only a collapsed cursor is handled

        if(isSurrogate) {
            int candidatesStart = -1;
            // When isSurrogate is true, n counts code points still to cover rather than chars.
            int n = Math.max(beforeLength, 0);
            // Find the edge of the previous unicode codepoints, -1 on a broken surrogate pair
            if(selectionStart >= 0 && editable.length() >= selectionStart) {
                int index = selectionStart;
                boolean waitingHighSurrogate = false;
                // Walking left, a low surrogate sets waitingHighSurrogate, and the pair counts as
                // one code point only when a high surrogate comes just before it. Example: in "a"
                // followed by a pair with the cursor at 3 and beforeLength 1, index 2 (low) starts
                // the wait and index 1 (high) brings n to 0, so the start is 1.
                while(true) {
                    if(n == 0) {
                        candidatesStart = index;
                        break;
                    }
                    --index;
                    if(index < 0) {
                        // Running past the start halfway through a pair leaves -1. Otherwise,
                        // asking for more code points than exist simply clamps the start to 0.
                        if(!waitingHighSurrogate) {
                            candidatesStart = 0;
                        }
                        break;
                    }
                    final char c = editable.charAt(index);
                    if(waitingHighSurrogate) {
                        if(!Character.isHighSurrogate(c)) {
                            break;
                        }
                        --n;
                        waitingHighSurrogate = false;
                    }
                    else if(!Character.isSurrogate(c)) {
                        --n;
                    }
                    else if(Character.isHighSurrogate(c)) {
                        // A high surrogate met with no low surrogate after it is a broken pair, so
                        // the start stays -1.
                        break;
                    }
                    else {
                        waitingHighSurrogate = true;
                    }
                }
            }

            int candidatesEnd = -1;
            n = Math.max(afterLength, 0);
            // Find the edge of the next unicode codepoints, -1 on a broken surrogate pair
            final int len = editable.length();
            if(selectionEnd >= 0 && len >= selectionEnd) {
                int index = selectionEnd;
                boolean waitingLowSurrogate = false;
                // Mirrors the backward walk: a high surrogate moves the index on and waits for a
                // low one, and only the completed pair lowers n.
                while(true) {
                    if(n == 0) {
                        candidatesEnd = index;
                        break;
                    }
                    if(index >= len) {
                        if(!waitingLowSurrogate) {
                            candidatesEnd = len;
                        }
                        break;
                    }
                    final char c = editable.charAt(index);
                    if(waitingLowSurrogate) {
                        if(!Character.isLowSurrogate(c)) {
                            break;
                        }
                        --n;
                        ++index;
                        waitingLowSurrogate = false;
                    }
                    else if(!Character.isSurrogate(c)) {
                        --n;
                        ++index;
                    }
                    else if(Character.isLowSurrogate(c)) {
                        break;
                    }
                    else {
                        ++index;
                        waitingLowSurrogate = true;
                    }
                }
            }

            // A broken pair found by either walk cancels the whole deletion.
            if(candidatesStart == -1 || candidatesEnd == -1) {
                return false;
            }

            selectionStart = candidatesStart;
            selectionEnd = candidatesEnd;
        }
        else {// lengths count chars
            // Char-count mode only clamps to the text bounds. Example: cursor 5, beforeLength 10
            // and afterLength 2 in a 6-char text give the range 0 to 6.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }

        // Only delete when the range touches glyph spans, extended to cover them whole
        EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);

        if(spans != null && spans.length > 0) {
            for(EmojiSpan span : spans) {
                final int start = editable.getSpanStart(span);
                final int end = editable.getSpanEnd(span);
                // A span that only partly overlaps still stretches the range to the span's full
                // extent, so no glyph is cut in half.
                selectionStart = Math.min(start, selectionStart);
                selectionEnd = Math.max(end, selectionEnd);
            }

            // The widened range is clamped again to keep it within the text.
            selectionStart = Math.max(selectionStart, 0);
            selectionEnd = Math.min(selectionEnd, editable.length());

            // The batch edit groups the delete into a single update for the input connection.
            ic.beginBatchEdit();
            editable.delete(selectionStart, selectionEnd);
            ic.endBatchEdit();
            return true;
        }
        // When no span touches the range, nothing is deleted even though the range was computed,
        // and false is returned.
        return false;
    }
}
