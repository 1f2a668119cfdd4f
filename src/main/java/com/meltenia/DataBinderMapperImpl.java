/*
 * Maps a numeric key and an inflated root view to the matching binding object for one of this
 * module's layouts. The static LAYOUT_IDS table turns each supported key into a case number from 1
 * to 25. b then checks the root view's plain tag against the one string expected for that case,
 * casts slots of the Object array returned by ViewDataBinding.i to concrete widget and binding
 * types, builds the binding and stores it on the view. c covers the multi-root form and never
 * builds a binding, and collectDependencies hands the framework one more mapper to consult.
 * LAYOUT_IDS is written only in the static initializer, so every call reads the same fixed table.
 */
package com.meltenia;

import app.cache.ui.ViewStateWrapper;

import databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FragmentDocumentCropperBinding;
import app.ui.binding.FragmentEnableNfcBinding;
import app.ui.binding.FragmentPhysicalContractCameraBinding;
import app.ui.binding.FragmentPhysicalVerificationBinding;
import app.ui.binding.FragmentSelectDocumentTypeBinding;
import app.ui.binding.FragmentSelectOcpBinding;
import app.ui.binding.ImageCaptureBinding;
import app.ui.binding.ItemDContractorBinding;
import app.ui.binding.ItemDocumentBinding;
import app.ui.binding.ItemKycBinding;
import app.ui.binding.IncludedToolbarBinding;
import app.ui.binding.ToolBarBinding;
import app.ui.binding.ToolbarLinearLayoutBinding;
import app.ui.binding.LottieFormContentBinding;
import app.ui.binding.CameraPreviewContentBinding;
import app.ui.binding.LottieButtonsContentBinding;
import app.ui.binding.RecyclerListContentBinding;
import app.ui.binding.SelfieCameraContentBinding;
import app.ui.binding.EditFormContentBinding;
import app.ui.binding.ManualCropContentBinding;
import app.ui.binding.DocumentResultContentBinding;
import app.ui.binding.WebViewTermsContentBinding;
import app.ui.binding.FragmentCongratulationBinding;
import app.ui.binding.FragmentDigitalContractBinding;
import app.ui.binding.TextFormContentBinding;

import app.compose.runtime.StringFormatter;

import loader.ViewTextLoaderBinding;

import amani_ml.manual_cropper.CropImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.screens.document_capture.view.DocumentCropperView;
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniLinearLayout;
import com.meltenia.widget.AmaniTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each key known to LAYOUT_IDS leads to exactly one binding class and one accepted tag string;
 * keys it does not know produce null from both b and c.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds 25 entries whose values run from 1 to 25 with no gaps, each matching one case label in
     * b. Adding a layout means adding both an entry here and a case there. An absent key reads as
     * 0 through SparseIntArray.get, and both b and c treat 0 as not handled.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        // The initial capacity of 25 equals the number of puts below, so the array holds every
        // entry without growing.
        LAYOUT_IDS = new SparseIntArray(25);
        // Example: b(2131558429, view) reads 1 here and takes the activity_k_y_c_steps branch. The
        // keys are written in ascending order, but SparseIntArray keeps its keys sorted on its
        // own, so the order of these puts does not matter.
        LAYOUT_IDS.put(2131558429, 1);
        LAYOUT_IDS.put(2131558430, 2);
        LAYOUT_IDS.put(2131558431, 3);
        LAYOUT_IDS.put(2131558433, 4);
        LAYOUT_IDS.put(2131558744, 5);
        LAYOUT_IDS.put(2131558749, 6);
        LAYOUT_IDS.put(2131558750, 7);
        LAYOUT_IDS.put(2131558751, 8);
        LAYOUT_IDS.put(2131558752, 9);
        LAYOUT_IDS.put(2131558753, 10);
        LAYOUT_IDS.put(2131558754, 11);
        LAYOUT_IDS.put(2131558755, 12);
        LAYOUT_IDS.put(2131558756, 13);
        LAYOUT_IDS.put(2131558757, 14);
        LAYOUT_IDS.put(2131558758, 15);
        LAYOUT_IDS.put(2131558759, 16);
        LAYOUT_IDS.put(2131558760, 17);
        LAYOUT_IDS.put(2131558762, 18);
        LAYOUT_IDS.put(2131558763, 19);
        // Case numbers keep counting up across the jumps between key ranges, so the case order in
        // b follows the key order.
        LAYOUT_IDS.put(2131559065, 20);
        LAYOUT_IDS.put(2131559091, 21);
        LAYOUT_IDS.put(2131559092, 22);
        LAYOUT_IDS.put(2131559093, 23);
        LAYOUT_IDS.put(2131559784, 24);
        // Last entry; case 25 is the final switch label, view_text_loader.
        LAYOUT_IDS.put(2131559792, 25);
    }

    /**
     * The layout names the tags carry, in the order of LAYOUT_IDS (case 1 first).
     */
    private static final String[] LAYOUT_TAGS = {"activity_k_y_c_steps", "activity_n_f_c_scan", "activity_no_nfc",
            "address_document_capture", "digital_signature_frag", "frag_kyc_steps", "frag_slefie_capture",
            "fragment_address_document_main", "fragment_address_document_preview", "fragment_check_id",
            "fragment_confirm_d_c", "fragment_congratulation", "fragment_digital_contract", "fragment_document_cropper",
            "fragment_enable_n_f_c", "fragment_physical_contract_camera", "fragment_physical_verification",
            "fragment_select_document_type", "fragment_select_o_c_p", "image_capture", "item_d_contractor", "item_document",
            "item_kyc", "tool_bar", "view_text_loader"};

    /**
     * The layout whose root carries the tag, or 0 for a tag of no layout here.
     */
    @Override
    public final int getLayoutId(String tag) {
        for (int k = 0; k < LAYOUT_TAGS.length; k++) {
            if (("layout/" + LAYOUT_TAGS[k] + "_0").equals(tag)) {
                return LAYOUT_IDS.keyAt(k);
            }
        }
        return 0;
    }

    /**
     * Returns a new one-element list on every call, holding the base-adapters mapper from the data
     * binding library, so that mapper is also consulted for keys this table lacks.
     */
    @Override
    public final List collectDependencies() {
        // A capacity of 1 matches the single mapper added next.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for key i over the root view. It looks up the case, requires a non-null
     * tag, requires that tag to equal the expected string, then constructs and registers the
     * binding. It returns null only for an unknown key; a known key with a missing or wrong tag
     * always throws and never falls back.
     */
    @Override
    public final ViewDataBinding b(int i, View view) {
        // An unmapped key yields 0, so the guard below skips all the work and control reaches the
        // final return null.
        int i2 = LAYOUT_IDS.get(i);
        if (i2 > 0) {
            // The tag is checked before the switch. A null tag therefore throws RuntimeException
            // for every known key, while a non-null wrong tag throws IllegalArgumentException from
            // its branch.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case returns or throws, so no branch falls through into the next. Because the
            // table holds only the values 1 to 25, any value that passes the guard matches one of
            // these labels.
            switch (i2) {
                case 1:
                    // The tag must match exactly, including the _0 suffix. The constant is written
                    // first, so a tag that is not a String just fails equals and reaches the
                    // throw.
                    if ("layout/activity_k_y_c_steps_0".equals(tag)) {
                        // Slots 0 to 2 are read below, one fewer than the 3 passed here. Unlike
                        // later branches, this call passes the binding class's includeBindings and
                        // viewIdToIndex as the last two arguments.
                        Object[] bindings = i(view, 3, ToolbarLinearLayoutBinding.includeBindings, ToolbarLinearLayoutBinding.viewIdToIndex);
                        FrameLayout frameLayout = (FrameLayout) bindings[2];
                        // Slot 0 must hold a LinearLayout and slot 1 an IncludedToolbarBinding, or
                        // these casts throw ClassCastException.
                        ToolbarLinearLayoutBinding binding = new ToolbarLinearLayoutBinding(null, view, (LinearLayout) bindings[0], (IncludedToolbarBinding) bindings[1]);
                        // -1L has all 64 bits set, so every dirty flag is raised before the first
                        // rebind.
                        binding.dirtyFlags = -1L;
                        // Clears the plain tag on the rootLayout field. Where that field is the
                        // passed view itself, a second b call with that view stops at the 'view
                        // must have a tag' check.
                        binding.rootLayout.setTag(null);
                        // The included toolbar binding may be null. When present, it is pointed
                        // back at this outer binding through mContainingBinding.
                        ViewDataBinding toolbar = binding.includedToolbar;
                        if (toolbar != null) {
                            binding.setContainedBinding(toolbar);
                        }
                        // Stores the binding under the keyed tag 2131362111. The keyed tag is
                        // separate from the plain tag read and cleared above, so the two do not
                        // overwrite each other.
                        view.setTag(2131362111, binding);
                        // Runs last, after the fields, tag resets and parent link are in place, so
                        // the rebind it requests sees a fully wired binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached for any non-null tag other than the expected string; the message is
                    // built from the received tag and this fixed prefix.
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for activity_k_y_c_steps is invalid. Received: "));
                case 2:
                    // This layout has the most slots here: 17, numbered 0 to 16.
                    if ("layout/activity_n_f_c_scan_0".equals(tag)) {
                        // Like case 1, this passes LottieFormContentBinding's includeBindings and
                        // viewIdToIndex as the last two arguments.
                        Object[] bindings2 = i(view, 17, LottieFormContentBinding.includeBindings, LottieFormContentBinding.viewIdToIndex);
                        LottieAnimationView animationView = (LottieAnimationView) bindings2[16];
                        LinearLayout linearLayout = (LinearLayout) bindings2[13];
                        LottieAnimationView animationView2 = (LottieAnimationView) bindings2[14];
                        FrameLayout frameLayout = (FrameLayout) bindings2[5];
                        AmaniButton button = (AmaniButton) bindings2[12];
                        AmaniButton button2 = (AmaniButton) bindings2[11];
                        AmaniTextView textView = (AmaniTextView) bindings2[8];
                        AmaniTextView textView2 = (AmaniTextView) bindings2[9];
                        LinearLayout linearLayout2 = (LinearLayout) bindings2[7];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings2[0];
                        // Slot 3 is typed only as Object. When it is non-null it is passed to
                        // ViewStateWrapper.bind as a View rather than cast to a binding class,
                        // unlike the toolbar binding in slot 4.
                        Object includedView = bindings2[3];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        AmaniTextView textView3 = (AmaniTextView) bindings2[6];
                        AmaniTextView textView4 = (AmaniTextView) bindings2[10];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings2[2];
                        AmaniTextView textView5 = (AmaniTextView) bindings2[15];
                        IncludedToolbarBinding toolbarBinding = (IncludedToolbarBinding) bindings2[4];
                        // The argument order differs from the slot order. Slot 16 comes first and
                        // slot 4, the toolbar binding, comes last. Because several arguments share
                        // a type, a swap would compile and bind the wrong views.
                        LottieFormContentBinding binding = new LottieFormContentBinding(null, view, animationView, linearLayout, animationView2, button, button2, textView, textView2, relativeLayout, textView3, textView4, relativeLayout2, textView5, toolbarBinding);
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings2[1]).setTag(null);
                        binding.rootLayout.setTag(null);
                        binding.innerLayout.setTag(null);
                        // Same null-checked link to the parent binding as in case 1.
                        ViewDataBinding toolbar = binding.includedToolbar;
                        if (toolbar != null) {
                            binding.setContainedBinding(toolbar);
                        }
                        // Registered on the root view only after the three tag resets above.
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for activity_n_f_c_scan is invalid. Received: "));
                case 3:
                    if ("layout/activity_no_nfc_0".equals(tag)) {
                        // Six slots. The toolbar binding comes from slot 2 and the button from
                        // slot 5.
                        Object[] bindings3 = i(view, 6, TextFormContentBinding.includeBindings, TextFormContentBinding.viewIdToIndex);
                        AmaniTextView textView = (AmaniTextView) bindings3[3];
                        // The optional view in slot 1 goes to ViewStateWrapper.bind only when
                        // present; a null slot is skipped.
                        Object includedView = bindings3[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings3[0];
                        AmaniTextView textView2 = (AmaniTextView) bindings3[4];
                        IncludedToolbarBinding toolbarBinding = (IncludedToolbarBinding) bindings3[2];
                        AmaniButton button = (AmaniButton) bindings3[5];
                        // The two AmaniTextViews come from slots 3 and 4. Swapping textView and
                        // textView2 would still compile but would bind each field to the other
                        // view.
                        TextFormContentBinding binding = new TextFormContentBinding(null, view, textView, relativeLayout, textView2, toolbarBinding, button);
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        ViewDataBinding toolbar = binding.includedToolbar;
                        if (toolbar != null) {
                            binding.setContainedBinding(toolbar);
                        }
                        // Same keyed-tag registration as in the earlier branches, done before
                        // invalidateAll.
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for activity_no_nfc is invalid. Received: "));
                case 4:
                    if ("layout/address_document_capture_0".equals(tag)) {
                        // From here on, except in case 8, the third argument is null and the
                        // binding class's includeBindings is passed fourth.
                        Object[] bindings4 = i(view, 7, null, CameraPreviewContentBinding.includeBindings);
                        RelativeLayout relativeLayout = (RelativeLayout) bindings4[1];
                        ImageView imageView = (ImageView) bindings4[5];
                        // Slot 3 must be an AutoFitTextureView. If the layout puts another view
                        // type there, this cast fails.
                        AutoFitTextureView textureView = (AutoFitTextureView) bindings4[3];
                        AmaniTextView textView = (AmaniTextView) bindings4[4];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings4[0];
                        AmaniButton button = (AmaniButton) bindings4[6];
                        CameraPreviewContentBinding binding = new CameraPreviewContentBinding(null, view, relativeLayout, imageView, textureView, textView, relativeLayout2, button);
                        binding.dirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        // Here the optional view in slot 2 is handled between the two tag resets.
                        Object includedView = bindings4[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for address_document_capture is invalid. Received: "));
                case 5:
                    // digital_signature_frag uses nine slots, 0 to 8.
                    if ("layout/digital_signature_frag_0".equals(tag)) {
                        Object[] bindings5 = i(view, 9, null, LottieButtonsContentBinding.includeBindings);
                        LottieAnimationView animationView = (LottieAnimationView) bindings5[4];
                        LinearLayout linearLayout = (LinearLayout) bindings5[3];
                        AmaniButton button = (AmaniButton) bindings5[7];
                        AmaniButton button2 = (AmaniButton) bindings5[8];
                        LinearLayout linearLayout2 = (LinearLayout) bindings5[6];
                        LinearLayout linearLayout3 = (LinearLayout) bindings5[1];
                        AmaniTextView textView = (AmaniTextView) bindings5[5];
                        Object includedView = bindings5[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        // The root in slot 0 is not among the constructor arguments.
                        LottieButtonsContentBinding binding = new LottieButtonsContentBinding(null, view, animationView, linearLayout, button, button2, linearLayout3, textView);
                        binding.dirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        ((RelativeLayout) bindings5[0]).setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for digital_signature_frag is invalid. Received: "));
                case 6:
                    if ("layout/frag_kyc_steps_0".equals(tag)) {
                        // Four slots. Slot 3 is read as a plain TextView, while the constructor
                        // takes only the RecyclerView from slot 2 and the root from slot 0.
                        Object[] bindings6 = i(view, 4, null, RecyclerListContentBinding.includeBindings);
                        TextView textView = (TextView) bindings6[3];
                        RecyclerView recyclerView = (RecyclerView) bindings6[2];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings6[0];
                        RecyclerListContentBinding binding = new RecyclerListContentBinding(null, view, recyclerView, relativeLayout);
                        binding.dirtyFlags = -1L;
                        // The optional view in slot 1 is handled after the binding is constructed,
                        // but before the root tag reset.
                        Object includedView = bindings6[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for frag_kyc_steps is invalid. Received: "));
                case 7:
                    // The expected tag is spelled frag_slefie_capture as it stands, and it must
                    // equal the layout's tag character for character.
                    if ("layout/frag_slefie_capture_0".equals(tag)) {
                        // Ten slots, 0 to 9.
                        Object[] bindings7 = i(view, 10, null, SelfieCameraContentBinding.includeBindings);
                        LinearLayout linearLayout = (LinearLayout) bindings7[1];
                        ImageView imageView = (ImageView) bindings7[9];
                        FrameLayout frameLayout = (FrameLayout) bindings7[3];
                        LinearLayout linearLayout2 = (LinearLayout) bindings7[6];
                        AmaniTextView textView = (AmaniTextView) bindings7[8];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings7[0];
                        PreviewView previewView = (PreviewView) bindings7[4];
                        ProgressBar progressBar = (ProgressBar) bindings7[7];
                        SelfieCameraView cameraView = (SelfieCameraView) bindings7[5];
                        // Arguments run linearLayout (slot 1), imageView (slot 9), textView (slot
                        // 8), the root (slot 0) and cameraView (slot 5).
                        SelfieCameraContentBinding binding = new SelfieCameraContentBinding(null, view, linearLayout, imageView, textView, relativeLayout, cameraView);
                        binding.dirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        Object includedView = bindings7[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for frag_slefie_capture is invalid. Received: "));
                case 8:
                    if ("layout/fragment_address_document_main_0".equals(tag)) {
                        // This branch has 21 slots. Unlike the other null-third-argument branches,
                        // it passes EditFormContentBinding.viewIdToIndex as the fourth argument.
                        Object[] bindings8 = i(view, 21, null, EditFormContentBinding.viewIdToIndex);
                        AmaniButton button = (AmaniButton) bindings8[19];
                        AmaniTextView textView = (AmaniTextView) bindings8[6];
                        AmaniButton button2 = (AmaniButton) bindings8[20];
                        AmaniTextView textView2 = (AmaniTextView) bindings8[4];
                        AmaniTextView textView3 = (AmaniTextView) bindings8[2];
                        EditText editText = (EditText) bindings8[14];
                        EditText editText2 = (EditText) bindings8[16];
                        LinearLayout linearLayout = (LinearLayout) bindings8[18];
                        LinearLayout linearLayout2 = (LinearLayout) bindings8[3];
                        EditText editText3 = (EditText) bindings8[10];
                        Object includedView = bindings8[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        AmaniTextView textView4 = (AmaniTextView) bindings8[8];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings8[0];
                        EditText editText4 = (EditText) bindings8[12];
                        // The odd slots 5 to 17 sit between the edit fields and are cast only to
                        // plain View, then passed as the last seven arguments.
                        View divider = (View) bindings8[5];
                        View divider2 = (View) bindings8[7];
                        View divider3 = (View) bindings8[9];
                        View divider4 = (View) bindings8[11];
                        View divider5 = (View) bindings8[13];
                        View divider6 = (View) bindings8[15];
                        View divider7 = (View) bindings8[17];
                        // The order must match the constructor exactly. Four EditTexts, several
                        // AmaniTextViews and seven plain Views share types, so a swap compiles but
                        // binds the wrong widgets.
                        EditFormContentBinding binding = new EditFormContentBinding(null, view, button, textView, button2, textView2, textView3, editText, editText2, editText3, textView4,
                                relativeLayout, editText4, divider, divider2, divider3, divider4, divider5, divider6, divider7);
                        binding.dirtyFlags = -1L;
                        // Only rootLayout's tag is cleared in this branch.
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_address_document_main is invalid. Received: "));
                case 9:
                    if ("layout/fragment_address_document_preview_0".equals(tag)) {
                        // Six slots. Slot 3 must be the CropImageView from
                        // amani_ml.manual_cropper.
                        Object[] bindings9 = i(view, 6, null, ManualCropContentBinding.includeBindings);
                        LinearLayout linearLayout = (LinearLayout) bindings9[1];
                        AmaniTextView textView = (AmaniTextView) bindings9[4];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings9[0];
                        CropImageView cropImageView = (CropImageView) bindings9[3];
                        // The optional view comes from slot 2 here, after the crop view slot.
                        Object includedView = bindings9[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        AmaniButton button = (AmaniButton) bindings9[5];
                        ManualCropContentBinding binding = new ManualCropContentBinding(null, view, linearLayout, textView, relativeLayout, cropImageView, button);
                        binding.dirtyFlags = -1L;
                        // Both innerLayout and rootLayout have their plain tags cleared before
                        // registration.
                        binding.innerLayout.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_address_document_preview is invalid. Received: "));
                case 10:
                    if ("layout/fragment_check_id_0".equals(tag)) {
                        // Twelve slots. The root is slot 0, and slot 1 goes to
                        // ViewStateWrapper.bind when present.
                        Object[] bindings10 = i(view, 12, null, DocumentResultContentBinding.includeBindings);
                        AmaniButton button = (AmaniButton) bindings10[11];
                        AmaniTextView textView = (AmaniTextView) bindings10[3];
                        ImageView imageView = (ImageView) bindings10[7];
                        AmaniTextView textView2 = (AmaniTextView) bindings10[6];
                        ImageView imageView2 = (ImageView) bindings10[5];
                        LinearLayout linearLayout = (LinearLayout) bindings10[9];
                        LinearLayout linearLayout2 = (LinearLayout) bindings10[4];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings10[0];
                        Object includedView = bindings10[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        AmaniTextView textView3 = (AmaniTextView) bindings10[8];
                        LinearLayout linearLayout3 = (LinearLayout) bindings10[2];
                        AmaniButton button2 = (AmaniButton) bindings10[10];
                        // The LinearLayout passed to the constructor is slot 4 (linearLayout2).
                        DocumentResultContentBinding binding = new DocumentResultContentBinding(null, view, button, textView, imageView, textView2, imageView2, linearLayout2, relativeLayout, textView3,
                                button2);
                        binding.dirtyFlags = -1L;
                        // Only rootLayout's tag is cleared here, before the binding is stored.
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_check_id is invalid. Received: "));
                case 11:
                    if ("layout/fragment_confirm_d_c_0".equals(tag)) {
                        // Six slots, including a WebView in slot 3 and a CheckBox in slot 4.
                        Object[] bindings11 = i(view, 6, null, WebViewTermsContentBinding.includeBindings);
                        CheckBox checkBox = (CheckBox) bindings11[4];
                        AmaniButton button = (AmaniButton) bindings11[5];
                        LinearLayout linearLayout = (LinearLayout) bindings11[1];
                        Object includedView = bindings11[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings11[0];
                        WebView webView = (WebView) bindings11[3];
                        // The arguments run checkBox, button, inner layout (slot 1), root (slot 0)
                        // and webView, so none of the constructor positions share a type with a
                        // neighbour.
                        WebViewTermsContentBinding binding = new WebViewTermsContentBinding(null, view, checkBox, button, linearLayout, relativeLayout, webView);
                        binding.dirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_confirm_d_c is invalid. Received: "));
                case 12:
                    if ("layout/fragment_congratulation_0".equals(tag)) {
                        // Eight slots, 0 to 7.
                        Object[] bindings12 = i(view, 8, null, FragmentCongratulationBinding.includeBindings);
                        AmaniTextView textView = (AmaniTextView) bindings12[6];
                        ImageView imageView = (ImageView) bindings12[3];
                        AmaniTextView textView2 = (AmaniTextView) bindings12[5];
                        AmaniTextView textView3 = (AmaniTextView) bindings12[4];
                        AmaniButton button = (AmaniButton) bindings12[7];
                        // Here the root in slot 0 is a ConstraintLayout, not a RelativeLayout as
                        // in most branches, and this cast depends on that.
                        ConstraintLayout constraintLayout = (ConstraintLayout) bindings12[0];
                        Object includedView = bindings12[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings12[2];
                        // Three AmaniTextViews from slots 6, 5 and 4 are passed in that order,
                        // around the image from slot 3.
                        FragmentCongratulationBinding binding = new FragmentCongratulationBinding(null, view, textView, imageView, textView2, textView3, button, constraintLayout);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_congratulation is invalid. Received: "));
                case 13:
                    if ("layout/fragment_digital_contract_0".equals(tag)) {
                        // Five slots: the root in 0, the optional view in 1, text in 2, the edit
                        // field in 3 and the button in 4.
                        Object[] bindings13 = i(view, 5, null, FragmentDigitalContractBinding.includeBindings);
                        AmaniButton button = (AmaniButton) bindings13[4];
                        AmaniTextView textView = (AmaniTextView) bindings13[2];
                        EditText editText = (EditText) bindings13[3];
                        Object includedView = bindings13[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings13[0];
                        FragmentDigitalContractBinding binding = new FragmentDigitalContractBinding(null, view, button, textView, editText, relativeLayout);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_digital_contract is invalid. Received: "));
                case 14:
                    if ("layout/fragment_document_cropper_0".equals(tag)) {
                        // Seven slots. The DocumentCropperView in slot 4 and the PreviewView in
                        // slot 3 are both constructor arguments.
                        Object[] bindings14 = i(view, 7, null, FragmentDocumentCropperBinding.includeBindings);
                        LinearLayout linearLayout = (LinearLayout) bindings14[1];
                        ImageView imageView = (ImageView) bindings14[6];
                        DocumentCropperView cropperView = (DocumentCropperView) bindings14[4];
                        AmaniTextView textView = (AmaniTextView) bindings14[5];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings14[0];
                        PreviewView previewView = (PreviewView) bindings14[3];
                        FragmentDocumentCropperBinding binding = new FragmentDocumentCropperBinding(null, view, linearLayout, imageView, cropperView, relativeLayout, previewView);
                        binding.mDirtyFlags = -1L;
                        // innerLayout is cleared first, then the optional view in slot 2 is
                        // handled, then rootLayout is cleared.
                        binding.innerLayout.setTag(null);
                        Object includedView = bindings14[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_document_cropper is invalid. Received: "));
                case 15:
                    if ("layout/fragment_enable_n_f_c_0".equals(tag)) {
                        // Six slots are read, but the constructor receives only the root
                        // RelativeLayout.
                        Object[] bindings15 = i(view, 6, null, FragmentEnableNfcBinding.includeBindings);
                        AmaniButton button = (AmaniButton) bindings15[5];
                        AmaniTextView textView = (AmaniTextView) bindings15[2];
                        AmaniTextView textView2 = (AmaniTextView) bindings15[3];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings15[0];
                        Object includedView = bindings15[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        AmaniButton button2 = (AmaniButton) bindings15[4];
                        FragmentEnableNfcBinding binding = new FragmentEnableNfcBinding(null, view, relativeLayout);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) binding.rootLayout).setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_enable_n_f_c is invalid. Received: "));
                case 16:
                    if ("layout/fragment_physical_contract_camera_0".equals(tag)) {
                        // Same slot shape as case 4: root 0, inner 1, optional view 2, texture
                        // view 3, text 4, image 5, button 6. It produces
                        // FragmentPhysicalContractCameraBinding instead.
                        Object[] bindings16 = i(view, 7, null, FragmentPhysicalContractCameraBinding.includeBindings);
                        RelativeLayout relativeLayout = (RelativeLayout) bindings16[1];
                        ImageView imageView = (ImageView) bindings16[5];
                        AutoFitTextureView textureView = (AutoFitTextureView) bindings16[3];
                        AmaniTextView textView = (AmaniTextView) bindings16[4];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings16[0];
                        AmaniButton button = (AmaniButton) bindings16[6];
                        FragmentPhysicalContractCameraBinding binding = new FragmentPhysicalContractCameraBinding(null, view, relativeLayout, imageView, textureView, textView, relativeLayout2, button);
                        binding.mDirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        Object includedView = bindings16[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_physical_contract_camera is invalid. Received: "));
                case 17:
                    if ("layout/fragment_physical_verification_0".equals(tag)) {
                        // Twelve slots. Seven AmaniTextViews fill slot 2 and slots 4 to 9.
                        Object[] bindings17 = i(view, 12, null, FragmentPhysicalVerificationBinding.includeBindings);
                        AmaniButton button = (AmaniButton) bindings17[11];
                        AmaniTextView textView = (AmaniTextView) bindings17[2];
                        AmaniTextView textView2 = (AmaniTextView) bindings17[4];
                        AmaniTextView textView3 = (AmaniTextView) bindings17[6];
                        AmaniTextView textView4 = (AmaniTextView) bindings17[8];
                        Object includedView = bindings17[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings17[0];
                        AmaniTextView textView5 = (AmaniTextView) bindings17[5];
                        AmaniTextView textView6 = (AmaniTextView) bindings17[7];
                        AmaniTextView textView7 = (AmaniTextView) bindings17[9];
                        LinearLayout linearLayout = (LinearLayout) bindings17[3];
                        AmaniButton button2 = (AmaniButton) bindings17[10];
                        // Text arguments interleave slots 2, 4, 6, 8 and then 5, 7, 9 after the
                        // root, with buttons from slots 11 and 10 at the ends. Check each position
                        // against the constructor when the layout changes.
                        FragmentPhysicalVerificationBinding binding = new FragmentPhysicalVerificationBinding(null, view, button, textView, textView2, textView3, textView4, relativeLayout, textView5,
                                textView6, textView7, button2);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_physical_verification is invalid. Received: "));
                case 18:
                    if ("layout/fragment_select_document_type_0".equals(tag)) {
                        // Four slots, shaped like case 6, but the text in slot 2 is an
                        // AmaniTextView that is passed to the constructor.
                        Object[] bindings18 = i(view, 4, null, FragmentSelectDocumentTypeBinding.includeBindings);
                        RecyclerView recyclerView = (RecyclerView) bindings18[3];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings18[0];
                        AmaniTextView textView = (AmaniTextView) bindings18[2];
                        FragmentSelectDocumentTypeBinding binding = new FragmentSelectDocumentTypeBinding(null, view, recyclerView, relativeLayout, textView);
                        binding.mDirtyFlags = -1L;
                        Object includedView = bindings18[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_select_document_type is invalid. Received: "));
                case 19:
                    if ("layout/fragment_select_o_c_p_0".equals(tag)) {
                        // Seven slots. Slot 2 is a second RelativeLayout passed next to the root,
                        // and slot 5 is a plain View.
                        Object[] bindings19 = i(view, 7, null, FragmentSelectOcpBinding.includeBindings);
                        RecyclerView recyclerView = (RecyclerView) bindings19[6];
                        Object includedView = bindings19[1];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        RelativeLayout relativeLayout = (RelativeLayout) bindings19[0];
                        EditText editText = (EditText) bindings19[3];
                        ImageView imageView = (ImageView) bindings19[4];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings19[2];
                        View divider = (View) bindings19[5];
                        FragmentSelectOcpBinding binding = new FragmentSelectOcpBinding(null, view, recyclerView, relativeLayout, editText, imageView, relativeLayout2, divider);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for fragment_select_o_c_p is invalid. Received: "));
                case 20:
                    if ("layout/image_capture_0".equals(tag)) {
                        // Fifteen slots, 0 to 14. Slot 0 is the root, slot 1 the inner layout and
                        // slot 2 the optional view.
                        Object[] bindings20 = i(view, 15, null, ImageCaptureBinding.includeBindings);
                        LinearLayout linearLayout = (LinearLayout) bindings20[9];
                        LinearLayout linearLayout2 = (LinearLayout) bindings20[11];
                        LottieAnimationView animationView = (LottieAnimationView) bindings20[10];
                        LottieAnimationView animationView2 = (LottieAnimationView) bindings20[12];
                        RelativeLayout relativeLayout = (RelativeLayout) bindings20[1];
                        AmaniTextView textView = (AmaniTextView) bindings20[7];
                        PreviewView previewView = (PreviewView) bindings20[3];
                        AmaniButton button = (AmaniButton) bindings20[8];
                        AmaniTextView textView2 = (AmaniTextView) bindings20[6];
                        RelativeLayout relativeLayout2 = (RelativeLayout) bindings20[0];
                        Object includedView = bindings20[2];
                        if (includedView != null) {
                            ViewStateWrapper.bind((View) includedView);
                        }
                        LinearLayout linearLayout3 = (LinearLayout) bindings20[13];
                        LinearLayout linearLayout4 = (LinearLayout) bindings20[5];
                        ImageView imageView = (ImageView) bindings20[14];
                        SelfieCameraView cameraView = (SelfieCameraView) bindings20[4];
                        // Thirteen arguments with repeated types: LinearLayouts, two
                        // LottieAnimationViews and two RelativeLayouts. A reorder that keeps the
                        // types compiles but binds the wrong views.
                        ImageCaptureBinding binding = new ImageCaptureBinding(null, view, linearLayout2, animationView, animationView2, relativeLayout, previewView, button, relativeLayout2, linearLayout3,
                                linearLayout4, imageView, cameraView);
                        binding.mDirtyFlags = -1L;
                        binding.innerLayout.setTag(null);
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for image_capture is invalid. Received: "));
                case 21:
                    if ("layout/item_d_contractor_0".equals(tag)) {
                        // Two slots: the root RelativeLayout in 0 and one AmaniTextView in 1, both
                        // cast inline in the constructor call.
                        Object[] bindings21 = i(view, 2, null, ItemDContractorBinding.includeBindings);
                        ItemDContractorBinding binding = new ItemDContractorBinding(null, view, (RelativeLayout) bindings21[0], (AmaniTextView) bindings21[1]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for item_d_contractor is invalid. Received: "));
                case 22:
                    if ("layout/item_document_0".equals(tag)) {
                        Object[] bindings22 = i(view, 2, null, ItemDocumentBinding.includeBindings);
                        // The constructor takes only the button in slot 1.
                        ItemDocumentBinding binding = new ItemDocumentBinding(null, view, (AmaniButton) bindings22[1]);
                        binding.mDirtyFlags = -1L;
                        ((RelativeLayout) bindings22[0]).setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for item_document is invalid. Received: "));
                case 23:
                    if ("layout/item_kyc_0".equals(tag)) {
                        Object[] bindings23 = i(view, 4, null, ItemKycBinding.includeBindings);
                        // The root in slot 0 is an AmaniLinearLayout passed second. The argument
                        // order is text in slot 1, root in slot 0, progress bar in slot 3 and text
                        // in slot 2.
                        ItemKycBinding binding = new ItemKycBinding(null, view, (AmaniTextView) bindings23[1], (AmaniLinearLayout) bindings23[0], (ProgressBar) bindings23[3], (AmaniTextView) bindings23[2]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for item_kyc is invalid. Received: "));
                case 24:
                    if ("layout/tool_bar_0".equals(tag)) {
                        // The root in slot 0 is an appcompat Toolbar. This branch builds
                        // ToolBarBinding, which is a different class from the
                        // IncludedToolbarBinding nested in cases 1 to 3.
                        Object[] bindings24 = i(view, 3, null, ToolBarBinding.includeBindings);
                        ToolBarBinding binding = new ToolBarBinding(null, view, (ImageView) bindings24[1], (Toolbar) bindings24[0], (TextView) bindings24[2]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for tool_bar is invalid. Received: "));
                case 25:
                    if ("layout/view_text_loader_0".equals(tag)) {
                        // Four slots are read, but the binding receives only the root
                        // LinearLayout.
                        Object[] bindings25 = i(view, 4, null, ViewTextLoaderBinding.includeBindings);
                        ImageView imageView = (ImageView) bindings25[3];
                        LinearLayout linearLayout = (LinearLayout) bindings25[0];
                        TextView textView = (TextView) bindings25[2];
                        ProgressBar progressBar = (ProgressBar) bindings25[1];
                        ViewTextLoaderBinding binding = new ViewTextLoaderBinding(null, view, linearLayout);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) binding.rootLayout).setTag(null);
                        view.setTag(2131362111, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(StringFormatter.format(tag, "The tag for view_text_loader is invalid. Received: "));
            }
        }
        // Reached only when the key is absent from LAYOUT_IDS. For example, b(1, view) returns
        // null without reading the view's tag, because 1 is not among the keys.
        return null;
    }

    /**
     * Multi-root form; it never returns a binding. An empty array gives null, a known key with an
     * untagged first view throws, and every other input gives null. Only viewArr[0] is examined.
     */
    @Override
    public final ViewDataBinding c(View[] viewArr, int i) {
        // Checked first so that viewArr[0] below is never read from an empty array.
        if (viewArr.length == 0) {
            return null;
        }
        // The unknown-key rule is the same as in b: get returns 0 for an absent key, so unknown
        // keys skip the tag check entirely.
        if (LAYOUT_IDS.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Also returned for a known key whose first view is tagged; no branch here constructs a
        // binding.
        return null;
    }
}
