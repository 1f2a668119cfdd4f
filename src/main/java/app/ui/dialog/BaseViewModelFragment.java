/*
 * Ties a data-bound layout to a view model and reacts to the view model's event stream.
 * inflateContent runs first and builds the binding and the view model. setupViews then runs
 * bindViews and registers this fragment as the observer of viewModel.events. onChanged turns each
 * DownloadEvent into a toast, a hidden keyboard, a back-stack pop or an alert. The binding
 * reference is dropped when the view is destroyed.
 */
package app.ui.dialog;

import databinding.BindingElement;
import databinding.BindingInflater;
import androidx.databinding.ViewDataBinding;
import base.BaseViewModel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cert.download.DownloadEvent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public abstract class BaseViewModelFragment<T extends BaseViewModel> extends BaseFragment implements Observer<DownloadEvent> {
    public T viewModel;
    public ViewDataBinding binding;
    public abstract T createViewModel();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindViews(View root, T viewModel);

    // The capture screens' progress, message bar and API error, shown as this base shows its events.
    public final void showProgressBar() {
        showLoading(null, Orientation.VERTICAL);
    }

    public final void hideProgressBar() {
        dismissLoading();
    }

    public final void showMessageBar(String message) {
        onChanged(new DownloadEvent(DownloadEvent.Type.SHOW_MESSAGE, message));
    }

    public final void showApiError(Object message) {
        onChanged(new DownloadEvent(DownloadEvent.Type.SHOW_ALERT, message));
    }

    @Override public final void onChanged(@Nullable DownloadEvent event) {
        Log.d("TAG", "onChanged: " + event);
        switch (event.type) {
            case SHOW_MESSAGE:
                // The payload must be a String; it is ignored when null or when the fragment is
                // detached.
                if (event.payload == null || !isAdded()) break;
                Toast.makeText(getActivity().getApplicationContext(), ((String) event.payload), Toast.LENGTH_SHORT).show();
                break;
            case SHOW_ERROR:
                // The payload here is a string resource id, resolved into the error text.
                int messageId = ((Integer) event.payload).intValue();
                String errorText = getString(messageId);
                if (!isAdded()) break;
                Toast.makeText(getActivity().getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
                break;
            case HIDE_KEYBOARD:
                InputMethodManager imm = (InputMethodManager)
                        ((BaseActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = ((BaseActivity) getActivity()).getCurrentFocus();
                if (view == null) view = new View(getActivity());
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                break;
            case POPUP_BACK_STACK:
                popBackStackIfNeeded();
                break;
            case SHOW_ALERT:
                // Accepts an Integer resource id or a String. Any other payload type shows
                // nothing. It is shown with an empty title, an OK button, no cancel button and no
                // callback.
                if (event.payload == null) break;
                String messageText = null;
                if (event.payload instanceof Integer)
                    messageText = getString(((Integer) event.payload).intValue());
                else if (event.payload instanceof String)
                    messageText = (String) event.payload;
                else break;
                showAlertDialog("", messageText, getString(R.string.alert_btn_ok), null, null);
                break;
        }
    }

    @Override
    public final View inflateContent(LayoutInflater inflater, ViewGroup container) {
        // The view model is created after the binding and before onViewCreated, so bindViews and
        // setViewModel both get the same instance.
        binding = BindingInflater.inflate(inflater, getLayoutId(), container);
        viewModel = createViewModel();
        binding.setLifecycleOwner(this);
        binding.setVariable(0, viewModel);
        return binding.getRoot();
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view; the next inflateContent builds a new binding.
        binding = null;
    }

    @Override public final void setupViews(View v) {
        bindViews(v, viewModel);
        // This fragment is both lifecycle owner and observer, so events reach onChanged.
        viewModel.events.observe(this, this);
    }
}
