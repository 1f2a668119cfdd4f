/*
 * Inflates the KYC layouts and makes their bindings: setContentView (and bind, which BaseActivity
 * calls before the screen's own setContentView) puts the layout into the activity; inflate makes
 * a fragment's layout. Each layout id maps to the binding of that layout, as the generated
 * binder mapper does; a layout without a binding gives null.
 */
package databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.databinding.ViewDataBinding;

import amani_ml.manual_cropper.CropImageView;
import app.ui.binding.CameraPreviewContentBinding;
import app.ui.binding.DocumentResultContentBinding;
import app.ui.binding.ManualCropContentBinding;
import app.ui.binding.ReplyCallback;
import app.ui.binding.EditFormContentBinding;
import app.ui.binding.FragmentDocumentCropperBinding;
import app.ui.binding.FragmentCongratulationBinding;
import app.ui.binding.FragmentDigitalContractBinding;
import app.ui.binding.FragmentPhysicalVerificationBinding;
import app.ui.binding.FragmentSelectOcpBinding;
import app.ui.binding.ItemDContractorBinding;
import app.ui.binding.ItemKycBinding;
import app.ui.binding.SelfieCameraContentBinding;
import app.ui.binding.LottieButtonsContentBinding;
import app.ui.binding.SydeVioBinding;
import app.ui.binding.RecyclerListContentBinding;
import app.ui.binding.WebViewTermsContentBinding;
import app.ui.binding.ToolBarBinding;
import app.ui.binding.ToolbarLinearLayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.R;
import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.screens.document_capture.view.DocumentCropperView;
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniLinearLayout;
import com.meltenia.widget.AmaniTextView;

/**
 * Each public entry point inflates a layout and hands its root to binding, which builds the
 * binding for that layout id, so the callers and the id table stay in one place.
 */
public class BindingInflater {
    /**
     * The activity's window inflates the layout; the binding is then built from the inflated root
     * rather than from a second inflation, so views found through the binding are the ones on
     * screen.
     */
    public static Object setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // The layout's root is the first child of the content frame (android.R.id.content),
        // because setContentView puts the inflated layout there as that frame's only child; the
        // binding's views are looked up below that root.
        return binding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), layoutId);
    }

    /**
     * Takes the same path as setContentView, so it replaces the activity's content with the layout
     * and returns that layout's binding, or null for a layout this class does not bind.
     */
    public static Object bind(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }

    /**
     * For a fragment or list item, the container supplies only layout params and the root is not
     * attached to it, so the caller must add the view itself; a layout id with no binding returns
     * null.
     */
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // The cast holds for a null result; for any other result, the object built for that layout
        // id must be a ViewDataBinding or the cast throws.
        return (ViewDataBinding) binding(inflater.inflate(layoutId, container, false), layoutId);
    }

    /**
     * Layout ids are compared one by one and the first match returns, so the order of the checks
     * does not matter as long as ids are distinct. A missing id makes findViewById return null and
     * the field stays null; a root or view of another type than its cast throws ClassCastException
     * here.
     */
    private static Object binding(View root, int layoutId) {
        // The toolbar binding nests a ToolBarBinding inside the layout's own binding; both look up
        // their views from the same root.
        if (layoutId == R.layout.toolbar_layout) {
            Toolbar toolbar = root.findViewById(R.id.toolbar);
            // The toolbar view is passed twice to the inner binding: once as its root and once as
            // its toolbar field.
            return new ToolbarLinearLayoutBinding(null, root, (LinearLayout) root, new ToolBarBinding(null, toolbar,
                    (ImageView) root.findViewById(R.id.iv_arrow), toolbar, (TextView) root.findViewById(R.id.toolbar_title)));
        }
        // The result card's views are found by id below the root, and the root_layout view is
        // passed as a separate ConstraintLayout argument rather than the root itself.
        if (layoutId == R.layout.result_card) {
            return new FragmentCongratulationBinding(null, root, (AmaniTextView) root.findViewById(R.id.title_text),
                    (ImageView) root.findViewById(R.id.icon_image), (AmaniTextView) root.findViewById(R.id.message_text),
                    (AmaniTextView) root.findViewById(R.id.detail_text), (AmaniButton) root.findViewById(R.id.confirm_button),
                    (ConstraintLayout) root.findViewById(R.id.root_layout));
        }
        // The form's root is cast to RelativeLayout and passed as its own field; the seven
        // dividers are passed as plain Views with no cast, so any view type with those ids works.
        if (layoutId == R.layout.address_form) {
            return new EditFormContentBinding(null, root, (AmaniButton) root.findViewById(R.id.continue_button),
                    (AmaniTextView) root.findViewById(R.id.basic_info_text), (AmaniButton) root.findViewById(R.id.capture_document_button),
                    (AmaniTextView) root.findViewById(R.id.country_selector), (AmaniTextView) root.findViewById(R.id.city_selector),
                    (EditText) root.findViewById(R.id.neighborhood_input), (EditText) root.findViewById(R.id.main_road_input),
                    (EditText) root.findViewById(R.id.exterior_door_input), (AmaniTextView) root.findViewById(R.id.province_selector),
                    (RelativeLayout) root, (EditText) root.findViewById(R.id.interior_door_input), root.findViewById(R.id.divider1),
                    root.findViewById(R.id.divider2), root.findViewById(R.id.divider3), root.findViewById(R.id.divider4),
                    root.findViewById(R.id.divider5), root.findViewById(R.id.divider6), root.findViewById(R.id.divider7));
        }
        // The basic info step binds only the continue button, the heading text and the occupation
        // input, with the RelativeLayout root passed as a field as well.
        if (layoutId == R.layout.basic_info_step) {
            return new FragmentDigitalContractBinding(null, root, (AmaniButton) root.findViewById(R.id.continue_button),
                    (AmaniTextView) root.findViewById(R.id.basic_info_text), (EditText) root.findViewById(R.id.occupation_input),
                    (RelativeLayout) root);
        }
        if (layoutId == R.layout.fragment_physical_verification) {
            return new FragmentPhysicalVerificationBinding(null, root, (AmaniButton) root.findViewById(R.id.download_button),
                    (AmaniTextView) root.findViewById(R.id.header), (AmaniTextView) root.findViewById(R.id.num1),
                    (AmaniTextView) root.findViewById(R.id.num2), (AmaniTextView) root.findViewById(R.id.num3), (RelativeLayout) root,
                    (AmaniTextView) root.findViewById(R.id.desc1), (AmaniTextView) root.findViewById(R.id.desc2),
                    (AmaniTextView) root.findViewById(R.id.desc3), (AmaniButton) root.findViewById(R.id.upload_button));
        }
        // Both button bars, the animation and the signature text come from the same root; the root
        // itself is not passed as a typed field here.
        if (layoutId == R.layout.fragment_overlay_capture) {
            return new LottieButtonsContentBinding(null, root, (LottieAnimationView) root.findViewById(R.id.animation_view),
                    (LinearLayout) root.findViewById(R.id.top_layout), (AmaniButton) root.findViewById(R.id.primary_button),
                    (AmaniButton) root.findViewById(R.id.secondary_button), (LinearLayout) root.findViewById(R.id.bottom_layout),
                    (AmaniTextView) root.findViewById(R.id.signature_text));
        }
        // The steps list binding holds just the RecyclerView and the root as a RelativeLayout.
        if (layoutId == R.layout.frag_kyc_steps) {
            return new RecyclerListContentBinding(null, root, (RecyclerView) root.findViewById(R.id.rules_list), (RelativeLayout) root);
        }
        if (layoutId == R.layout.webview_terms) {
            return new WebViewTermsContentBinding(null, root, (CheckBox) root.findViewById(R.id.agree_check_box),
                    (AmaniButton) root.findViewById(R.id.accept_button), (LinearLayout) root.findViewById(R.id.button_layout),
                    (RelativeLayout) root, (WebView) root.findViewById(R.id.terms_web_view));
        }
        // The picker's search input, icon, focus holder and underline are looked up alongside the
        // region list; the underline is passed as a plain View.
        if (layoutId == R.layout.location_picker) {
            return new FragmentSelectOcpBinding(null, root, (RecyclerView) root.findViewById(R.id.region_list), (RelativeLayout) root,
                    (EditText) root.findViewById(R.id.search_input), (ImageView) root.findViewById(R.id.search_icon),
                    (RelativeLayout) root.findViewById(R.id.focus_holder), root.findViewById(R.id.underline));
        }
        // Used for each row of the region list; the row root must be a RelativeLayout holding a
        // label view.
        if (layoutId == R.layout.region_item) {
            return new ItemDContractorBinding(null, root, (RelativeLayout) root, (AmaniTextView) root.findViewById(R.id.label));
        }
        // The row root is cast to AmaniLinearLayout, so this layout's outermost element must be
        // that widget or the cast throws.
        if (layoutId == R.layout.fetched_rules_ui) {
            return new ItemKycBinding(null, root, (AmaniTextView) root.findViewById(R.id.button_label), (AmaniLinearLayout) root,
                    (ProgressBar) root.findViewById(R.id.progress_bar), (AmaniTextView) root.findViewById(R.id.error_label));
        }
        if (layoutId == R.layout.fragment_check_id) {
            return new DocumentResultContentBinding(null, root, (AmaniButton) root.findViewById(R.id.check_back),
                    (AmaniTextView) root.findViewById(R.id.check_title), (ImageView) root.findViewById(R.id.check_leading_icon),
                    (AmaniTextView) root.findViewById(R.id.check_subtitle), (ImageView) root.findViewById(R.id.check_trailing_icon),
                    (LinearLayout) root.findViewById(R.id.check_trailing), (RelativeLayout) root,
                    (AmaniTextView) root.findViewById(R.id.check_footer), (AmaniButton) root.findViewById(R.id.check_next));
        }
        // The capture screen pairs a texture view for the camera preview with the photo button and
        // the PDF upload button.
        if (layoutId == R.layout.address_document_capture) {
            return new CameraPreviewContentBinding(null, root, (RelativeLayout) root.findViewById(R.id.capture_preview_layout),
                    (ImageView) root.findViewById(R.id.capture_take_photo), (AutoFitTextureView) root.findViewById(R.id.capture_texture),
                    (AmaniTextView) root.findViewById(R.id.capture_hint), (RelativeLayout) root,
                    (AmaniButton) root.findViewById(R.id.capture_upload_pdf));
        }
        // The preview screen's root is a LinearLayout, and the crop view is the manual cropper's
        // CropImageView.
        if (layoutId == R.layout.fragment_address_document_preview) {
            return new ManualCropContentBinding(null, root, (LinearLayout) root, (AmaniTextView) root.findViewById(R.id.crop_title),
                    (RelativeLayout) root.findViewById(R.id.crop_container), (CropImageView) root.findViewById(R.id.crop_image_view),
                    (AmaniButton) root.findViewById(R.id.crop_button));
        }
        // Unlike the bindings above, ReplyCallback and SydeVioBinding take the root first, with no
        // leading null argument.
        if (layoutId == R.layout.fragment_capture_step) {
            return new ReplyCallback(root, (AutoFitTextureView) root.findViewById(R.id.step_texture),
                    (AmaniTextView) root.findViewById(R.id.step_description), (AmaniButton) root.findViewById(R.id.step_upload),
                    (ImageView) root.findViewById(R.id.step_take_photo), (LinearLayout) root.findViewById(R.id.step_footer));
        }
        if (layoutId == R.layout.fragment_document_cropper) {
            return new FragmentDocumentCropperBinding(null, root, (LinearLayout) root.findViewById(R.id.cropper_bottom_bar),
                    (ImageView) root.findViewById(R.id.cropper_capture), (DocumentCropperView) root.findViewById(R.id.cropper_frame),
                    (RelativeLayout) root, (PreviewView) root.findViewById(R.id.cropper_preview));
        }
        // Several of these views are passed as plain Views with no cast, so their layout types can
        // change without touching this call.
        if (layoutId == R.layout.fragment_document_capture) {
            return new SydeVioBinding(root, root.findViewById(R.id.capture_top_bar), root.findViewById(R.id.capture_preview_container),
                    (PreviewView) root.findViewById(R.id.previewView), (LottieAnimationView) root.findViewById(R.id.capture_guide),
                    root.findViewById(R.id.capture_card_frame), (LottieAnimationView) root.findViewById(R.id.capture_arrow),
                    root.findViewById(R.id.capture_back_hint), (ImageView) root.findViewById(R.id.capture_back_hint_image),
                    root.findViewById(R.id.capture_button_container), (AmaniButton) root.findViewById(R.id.capture_crop_manually));
        }
        if (layoutId == R.layout.frag_slefie_capture) {
            return new SelfieCameraContentBinding(null, root, (LinearLayout) root.findViewById(R.id.selfie_capture_content),
                    (ImageView) root.findViewById(R.id.selfie_capture_button), (AmaniTextView) root.findViewById(R.id.selfie_title),
                    (RelativeLayout) root, (SelfieCameraView) root.findViewById(R.id.selfie_camera_view));
        }
        // Any layout id not listed above gets null, and setContentView has already shown such a
        // layout by this point.
        return null;
    }
}
