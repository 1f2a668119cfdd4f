/*
 * Base for full-screen dialog fragments. Subclasses supply the content view through inflateContent
 * and wire it up in setupViews; onCreateView and onViewCreated call these in that order. The class
 * also owns a reusable loading dialog and shows alerts with styled buttons. When the view is
 * destroyed it closes the loader and hides the keyboard.
 */
package app.ui.dialog;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseFragment extends DialogFragment {
  public abstract void setupViews(View v);

  public abstract View inflateContent(LayoutInflater inflater, @Nullable ViewGroup container);

  /**
   * Created lazily on the first showLoading and reused afterwards; dismissLoading only hides it.
   */
  public LoadingDialog loadingDialog;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @NonNull @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      // Stretches the window to fill the screen and drops the title bar, before any content view
      // is attached.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    return dialog;
  }

  @Nullable @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // The returned view is the one later passed to setupViews by onViewCreated.
    return inflateContent(inflater, container);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews(view);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Closes the loader so it does not stay on screen after this fragment's view is gone.
    dismissLoading();
    // Assumes the host is a BaseActivity; otherwise the cast throws.
    BaseActivity hostActivity = ((BaseActivity) getActivity());
    InputMethodManager imm = (InputMethodManager)
        hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = hostActivity.getCurrentFocus();
    // With nothing focused, a new unattached View stands in so there is still a view to take a
    // window token from.
    if (view == null) view = new View(hostActivity);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public final void popBackStackIfNeeded() {
    boolean hasBackStack = false;

    if (isAdded()) {
      FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
      // Pops only while attached and when the total is above zero. For example, an empty d with a
      // non-null h gives 1 and still calls R().
      int counter = fragmentManager.getBackStackEntryCount();
      hasBackStack = counter > 0;
    }
    if (hasBackStack) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  /**
   * Does nothing when detached or when the loader is already showing, so a second call does not
   * change the message or orientation.
   */
  public final void showLoading(String message, Orientation orientation) {
    try {
      if (isAdded()) {
        if (loadingDialog == null) {
          loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
          loadingDialog.setCancelable(false);
          loadingDialog.setCanceledOnTouchOutside(false);
          // show() has to come first, because it runs onCreate, which assigns messageView and
          // inflates ll_loading_content.
          loadingDialog.show();
          // A null message falls back to the default loader string.
          loadingDialog.messageView.setText(message == null ? loadingDialog.context.getString(R.string.local_str_rounded_round_loader) : message);
          LinearLayout linearLayout=loadingDialog.findViewById(R.id.ll_loading_content);
          linearLayout.setOrientation(orientation.value);
        }
      }
    } catch (WindowManager.BadTokenException e) {
    }
  }

  public final void dismissLoading() {
    if (loadingDialog != null) loadingDialog.dismiss();
  }

  /**
   * A null cancelText leaves out the negative button's text and listener. The dialog can never be
   * dismissed by back or by an outside tap.
   */
  public final void showAlertDialog(String title, String message, String buttonText, String cancelText, ActionCallback callback) {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setMessage(message);
    // The callback can be null; the SHOW_ALERT handler passes null.
    builder.setPositiveButton(buttonText, new LocalDataMetadata(callback, 0));

    if (cancelText != null) {
      builder.setNegativeButton(cancelText, new DismissClickListener());
    }
    builder.setCancelable(false);

    // The buttons are recolored only after show(), once the dialog's views exist.
    AlertDialog alertDialog = builder.create();
    alertDialog.show();

    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.darker_gray));
  }
}
