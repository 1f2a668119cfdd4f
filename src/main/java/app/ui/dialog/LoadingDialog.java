/*
 * Shows a borderless loading spinner with a message, tinted with the stored main color.
 * BaseFragment.showLoading creates it, shows it, then fills in messageView. That order matters:
 * messageView is only assigned in onCreate, which runs on the first show().
 */
package app.ui.dialog;

import app.amani.helpers.AppPreferences;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class LoadingDialog extends Dialog {
  public final Context context;
  public TextView messageView;

  public LoadingDialog(Context context) {
    // Starts out cancelable with no cancel listener; showLoading switches cancelation off before
    // each show.
    super(context, true, (DialogInterface.OnCancelListener) null);
    this.context = context;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_loading);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Until the dialog has been shown once, this field is still null.
    messageView = findViewById(R.id.tv_loading_message);
    ProgressBar progressBar =findViewById(R.id.primaryIndicator);


    String red="#263B5B";
    String mainColorResource= AppPreferences.getMainColor(context);

    // Only a '#'-prefixed hex string passes, so a null or malformed stored color uses the
    // fallback.
    Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");

    if(mainColorResource!=null && pattern.matcher(mainColorResource).matches()){
      // SRC_ATOP replaces the spinner's own color while keeping its shape.
      progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(mainColorResource),PorterDuff.Mode.SRC_ATOP);
    }else{
      progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(red),PorterDuff.Mode.SRC_ATOP);
    }

  }
}
