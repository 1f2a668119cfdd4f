/*
 * Base activity for camera-session screens. onCreate runs the superclass setup, hides the action
 * bar and styles the status bar. It then binds the layout from getLayoutId and finally calls the
 * subclass's initViews. setupToolbar applies the configured colors and sizes the toolbar from the
 * screen height, which it also stores in ScreenSize. The fragment helpers all build a
 * transaction on the support FragmentManager and commit it.
 */
package app.ui.dialog;


import app.amani.helpers.AppPreferences;
import app.amani.helpers.DispatchRunnable;
import app.helpers.ScreenSize;
import databinding.BindingInflater;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseActivity extends AppCompatActivity {
  public abstract void initViews();

  public LoadingDialog loadingDialog;

  public final void setupToolbar(Toolbar toolbar) {
    // With a null toolbar nothing is styled and ScreenSize is left unchanged.
    if (toolbar != null) {

      String topTitleFontColor;

      if(AppPreferences.getAppConfig(this).getTopBarFontColor()!=null){
        topTitleFontColor=AppPreferences.getAppConfig(this).getTopBarFontColor();
      }else{
        // With no top bar font color in the app config, the back arrow and title are drawn in black.
        topTitleFontColor="#000000";

      }

      ImageView arrowImage = BaseActivity.this.findViewById(R.id.iv_arrow);

      Drawable drawable=arrowImage.getDrawable();

      DrawableCompat.setTint(drawable,Color.parseColor(topTitleFontColor));

      TextView topTitle=BaseActivity.this.findViewById(R.id.toolbar_title);
      topTitle.setTextColor(Color.parseColor(topTitleFontColor));

      Window window = BaseActivity.this.getWindow();
      window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // The status bar and the toolbar share the same top bar color.
      window.setStatusBarColor(Color.parseColor(AppPreferences.getTopBarColor(this)));
      toolbar.setBackgroundColor(Color.parseColor(AppPreferences.getTopBarColor(this)));
      toolbar.setElevation(25.0f);
      final DisplayMetrics displayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      ScreenSize.screenHeight = displayMetrics.heightPixels;
      ScreenSize.screenWidth = displayMetrics.widthPixels;
      // The toolbar takes a tenth of the screen height.
      ScreenSize.toolbarHeight = ScreenSize.screenHeight / 10;
      // Integer division truncates, for example 1925 px tall gives a toolbar of 192 px.
      toolbar.getLayoutParams().height = ScreenSize.toolbarHeight;
      // Reassigning the changed params makes the view lay itself out again with the new height.
      toolbar.setLayoutParams(toolbar.getLayoutParams());
      View parent = (View) arrowImage.getParent();
      // View.post queues the runnable on the UI thread, so it runs after this method returns.
      parent.post(new DispatchRunnable(1, arrowImage, parent));
    }
  }

  public abstract int getLayoutId();

    public final void initActionBar(@Nullable Bundle savedInstanceState) {
        // Because onCreate is final, this is the only place the superclass onCreate runs, and it
        // runs before any window setup.
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
    }

  @Override public final void onCreate(Bundle savedInstanceState) {
    initActionBar(savedInstanceState);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    // A white status bar paired with the light-status-bar flag, which gives dark status icons.
    getWindow().setStatusBarColor(Color.WHITE);
    BindingInflater.bind(this, getLayoutId());
    // Runs last, after the layout from getLayoutId has been bound.
    initViews();
  }

    // Pops the top fragment of the back stack, when there is one.
  public final void popBackStackIfNeeded() {
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    }
  }

  public final void addFragment(int containerId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every KycStep added here shares the fixed tag kyc_steps_fragment.
        fragmentTransaction.add(containerId, fragment,
            "kyc_steps_fragment");
        fragmentTransaction.commit();
    }

  public final void replaceFragment(int containerId, BaseFragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The fragment's class name is used both here and as its tag.
    transaction.addToBackStack(fragment.getClass().getName());
    transaction.replace(containerId, fragment, fragment.getClass().getName());
    transaction.commit();
  }

  public final void showFragmentIfAbsent(Fragment fragment) {
    // Already-added fragments are skipped, so repeated calls never add the same instance twice.
    if (!fragment.isAdded()) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.add(R.id.fragment_dialog_root, fragment, null);
      fragmentTransaction.commit();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels the loader only if it is still showing when the activity is destroyed.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.cancel();
    }
  }
}
